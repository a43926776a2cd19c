package com.selbezo.node;

/**
 * One saved parking: when it was saved, the zone code where the car stands and the text of the
 * spots around it.
 */
public final class ParkingRecord {
	private String savedTime;
	private String stopPlace;
	private String parkingSpot;

	public ParkingRecord(String savedTime, String stopPlace, String parkingSpot) {
		this.savedTime = savedTime;
		this.stopPlace = stopPlace;
		this.parkingSpot = parkingSpot;
	}

	public final String getSavedTime() {
		return savedTime;
	}

	public final String getStopPlace() {
		return stopPlace;
	}

	public final String getParkingSpot() {
		return parkingSpot;
	}
}
