/*
 * Finds the group number for a parking spot. locateSpot picks one of five string tables from the
 * floor mode and the spot's numeric range, and keeps that table in currentRanges. It then scans
 * every entry of that table for a token covering the spot. It returns a two-element list: the
 * matched entry's leading number as a string, and the rest of that entry after its first comma.
 * When nothing matches it returns "0" and null, and parse or lookup failures put -2 or -3 in the
 * first element.
 */
package com.selbezo.parking;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class CarNumberLocator {
	/**
	 * Entries read "N,token,token...": N, before the first comma, is the result, and each token is
	 * either one spot number or an inclusive start--end range. For example, "118,1--9,838--841"
	 * answers 118 for spots 1–9 and 838–841. Tables 11–15 serve mode 1 and tables 21–25 serve mode
	 * 2.
	 */
	private String[] seatRanges11 = {
	"118,1--9,838--841",
	"119,10--11",
	"114,57--62,29--36",
	"120,12--16",
	"121,17--28"
	};
	private String[] seatRanges12 = {
	"123,78--85,91--94,97--100,140--142",
	"124,86--90,136--139",
	"125,130--135,143--148",
	"126,124--129,149--154,159--162",
	"127,120--123,155--158,117--119",
	"128,163--170,110",
	"129,111--116,108--109",
	"130,101--107,95--96",
	"131,72--77",
	"132,70--71",
	"133,173--181,186",
	"134,171--172,182--184,185,201--203",
	"135,187--191,197--200,234--237",
	"136,204--210,227--230",
	"137,223--226",
	"138,219--222,241--243,257--259",
	"139,244--246,248--256",
	"140,247,275",
	"141,303",
	"142,266--274,276--283,238--240,284--289",
	"143,231--233,260--265,315--319",
	"144,192--196,290--295",
	"145,296--302,305--314",
	"147,329--334",
	"148,320--328",
	"149,335--340,353--360",
	"150,345--352,341--342",
	"151,343--344,461--466",
	"152,379--380,431--438",
	"153,370--378,386--394",
	"154,381--385,361--369"
	};
	/**
	 * Entries 151 and 152 repeat those in seatRanges12, and 180 and 186 also appear in
	 * seatRanges14, so which copy answers depends on the table locateSpot routes to. Spot 343
	 * routes to seatRanges12, so here entry 151 can only match 461–466.
	 */
	private String[] seatRanges13 = {
	"151,343--344,461--466",
	"152,379--380,431--438",
	"155,395--399",
	"156,400--408",
	"157,422--430,439--447",
	"158,415--421,448--450",
	"159,451--452,475--480",
	"160,453--460,467--474",
	"161,481--486",
	"162,487--494,497",
	"163,495--496,498,556--558,511",
	"164,505--510",
	"165,499--504",
	"166,512--516,551--555",
	"116,517--520,543--550",
	"167,559--561,409--414",
	"168,562--570,580--586",
	"169,571--576,587--590,528",
	"170,539--542,521--523",
	"171,524--527,609--611",
	"172,529--538,591--592",
	"173,577--579,612--617",
	"174,618--623",
	"175,593--599,603--608",
	"180,600--602,643",
	"186,625--628,630"
	};
	private String[] seatRanges14 = {
	"176,656--667",
	"178,655,668--671",
	"179,672--674,652--654",
	"180,600--602,643",
	"181,644--646,640--642",
	"182,675--680,691--694,650--651",
	"183,681--690,701",
	"184,702--708,699--700",
	"185,647--649,695--698,637--639,709--712",
	"186,625--628,630",
	"188,629,631--636,713--716",
	"189,717--723,727--728",
	"190,724--726,729",
	"191,730--734,739",
	"192,735--738"
	};
	/**
	 * The 118 entry adds 37--41 because locateSpot sends mode 1 spots 37–41 to this table, while
	 * 1–9 and 838–841 go to seatRanges11.
	 */
	private String[] seatRanges15 = {
	"193,740--746",
	"194,747--759,777--778",
	"195,760--768,785--786,772--776",
	"196,769--771",
	"197,779--784",
	"200,787--798",
	"202,799--801,805--815,827",
	"204,802--805,816--819",
	"205,820--826,828--837",
	"118,1--9,838--841,37--41"
	};
	/**
	 * Entry "17" has no comma, so the scan tests no tokens for it and it never matches.
	 */
	private String[] seatRanges21 = {
	"13,818--827",
	"104,806--811,832--837",
	"14,812--817,828--831,10",
	"15,838--840,1--8",
	"17", 
	"18,16--19,36--42",
	"19,20--35",
	"20,15"
	};
	private String[] seatRanges22 = {
	"22,49,65--67",
	"23,68--73,79--82,103--106", 
	"24,74--78,126--128,107--110",
	"25,129--134,111--116",
	"26,135--140,117--122",
	"27,141--148,123--125,88--90",
	"28,149--158,154--155",
	"29,86--87,91--96", 
	"30,83--85,97--102",
	"31,60--64",
	"32,58--59",
	"33,177--185",
	"34,159--162,186--188,227",
	"35,163--168,174--176,189--198",
	"36,213--216,223--226",
	"37,209--212",
	"38,206--208,303--309",
	"39,310--320",
	"40,321--322,287",
	"42,288--296,278--286,272--277",
	"43,297--302,217--222,266--271",
	"44,169--173,228--232",
	"45,259--265,233--242",
	"47,252--257",
	"48,243--251,323--328",
	"49,342--348,258",
	"50,334--341,329--330",
	"51,331--333,416--420",
	"52,369--372,349--357",
	"53,373--381,358--366",
	"54,367--368,382,399--404"
	};
	private String[] seatRanges23 = {
	"51,331--333,416--420",
	"54,367--368,382,399--404",
	"55,383--386",
	"56,387--392,452--454",
	"57,491--498,455--457",
	"58,440--448,487--490,437--439,405--410",
	"59,393--398,449--451,432--436",
	"60,411--415,421--425",
	"62,470--476,426--431",
	"63,458--469",
	"65,478--481",
	"66,477,482--486",
	"69,499--512",
	"100,513--517,541--549",
	"70,536--540,518--520",
	"71,521--524",
	"72,571--574,560--561",
	"73,562--570,550--559"
	};
	private String[] seatRanges24 = {
	"74,575--583",
	"75,584--591,595",
	"76,525--535,620--624",
	"77,613--619,625--632",
	"78,639--650",
	"80,651--656,636--638",
	"82,633--635,657,610--612",
	"84,592--594,596--598,658",
	"85,599--601,731--734,659",
	"86,662--668,608--609,691--695",
	"87,669--676,696",
	"88,677--682,697--698,706",
	"89,699--705,602--607,660",
	"90,683--687,707",
	"91,708--719",
	"92,688--690,720--722",
	"93,723--729",
	"94,735--742"
	};
	private String[] seatRanges25 = {
	"95,743--750",
	"96,760--769,751--757",
	"97,770--775,758--759,784",
	"98,776--783",
	"99,785--786",
	"101,787--798",
	"103,799--805",
	"104,806--811,832--837"
	};
	int mode = 1;
	/**
	 * Kept between calls. In a mode other than 1 or 2 the switch leaves it unchanged, so the scan
	 * reuses the previous call's table, or seatRanges11 on a new instance.
	 */
	String[] currentRanges = seatRanges11;
	public final List locateSpot(String spotNumStr, int floorMode) {

		mode = floorMode;
		
		List list = new ArrayList();
		//将list数组第一个存储车位对应编号，第二个存储的是车位画线坐标确定的车位号
		int num;
		String strWei = null;
		
		try{
			// A null or non-numeric input throws NumberFormatException here, which gives -2.
			// Leading zeros parse away for range tests ("07" becomes 7), but single-number tokens
			// are compared as strings, so "07" never equals "7".
			int spotNumInt = Integer.parseInt(spotNumStr);
			switch(mode) {
			// 第一层楼数据开始
			case 1: {
				String[] ranges = null;
				// Branch order settles overlaps. Spots 37–41 are left out here and reach
				// seatRanges15 later, and 630 goes to seatRanges13 because that test comes before
				// the 629–739 one. Numbers above 841, zero or negative match no branch.
				if (spotNumInt > 0 && spotNumInt <= 36 || spotNumInt >= 42 && spotNumInt <= 62 || spotNumInt >= 838 && spotNumInt <= 841) {
					ranges = seatRanges11;
					Log.i("GetCarNumber测试", "数组: b11");
				} else if (spotNumInt >= 63 && spotNumInt <= 394) {
					ranges = seatRanges12;
					Log.i("GetCarNumber测试", "数组: b12");
				} else if ((spotNumInt >= 395 && spotNumInt <= 628) || spotNumInt == 630) {
					ranges = seatRanges13;
					Log.i("GetCarNumber测试", "数组: b13");
				} else if (spotNumInt >= 629 && spotNumInt <= 739) {
					ranges = seatRanges14;
					Log.i("GetCarNumber测试", "数组: b14");
				} else if (spotNumInt >= 740 && spotNumInt <= 837 || spotNumInt >= 37 && spotNumInt <= 41) {
					ranges = seatRanges15;
					Log.i("GetCarNumber测试", "数组: b15");
				}
				// This is null when no branch matched; the loop's currentRanges.length then throws
				// the NullPointerException handled below.
				currentRanges = ranges;
				break;
			}
			//第一层楼数据结束
			
			//第二层楼线数据开始
			case 2: {
				String[] ranges = null;
				if (spotNumInt > 0 && spotNumInt <= 48 || spotNumInt >= 812 && spotNumInt <= 840) {
					ranges = seatRanges21;
					Log.i("GetCarNumber测试", "数组: b21");
				} else if (spotNumInt >= 49 && spotNumInt <= 382 || spotNumInt >= 399 && spotNumInt <= 404) {
					ranges = seatRanges22;
					Log.i("GetCarNumber测试", "数组: b21");
				} else if (spotNumInt >= 383 && spotNumInt <= 524 || spotNumInt >= 536 && spotNumInt <= 574) {
					ranges = seatRanges23;
					Log.i("GetCarNumber测试", "数组: b21");
				} else if (spotNumInt >= 525 && spotNumInt <= 535 || spotNumInt >= 575 && spotNumInt <= 742) {
					ranges = seatRanges24;
					Log.i("GetCarNumber测试", "数组: b21");
				} else if (spotNumInt >= 743 && spotNumInt <= 837) {
					ranges = seatRanges25;
				}
				currentRanges = ranges;
				break;
			}
			//第二层楼数据结束
			default:
				break;
			}

			// These defaults make a miss return "0" and null.
			strWei = null;
			num = 0;
			// There is no break, so every entry is scanned and a later match overwrites an earlier
			// one. Mode 1 spot 805 routes to seatRanges15, matches 202's 805--815 and then 204's
			// 802--805, and returns 204.
			for (int i = 0; i < currentRanges.length; ++i) {
				String seatNum = currentRanges[i];
				int n1 = currentRanges[i].indexOf(",");

				// Tokens are peeled off from the right at the last comma until only N remains, so
				// N itself is never compared with the spot.
				while (seatNum.contains(",")) {

					int n2 = seatNum.lastIndexOf(",");

					String every = seatNum.substring(n2 + 1, seatNum.length());
					Log.i("bbbbbbbbbbb", "bbbb: "+  every); 
					seatNum = seatNum.substring(0, n2);

					if (!every.contains("-")) { // 没有"-"
						if (spotNumStr.equals(every)) {
							num = Integer.parseInt(currentRanges[i].substring(0, n1));
							strWei = currentRanges[i].substring(n1 + 1);
						}

					} else {    
						
						int n3 = every.indexOf("-");
						
						int rangeStart = Integer.parseInt(every.substring(0, n3));

						Log.i("sssssssss","   "+every);
						
						// The end begins two characters after the first '-', which skips both
						// dashes. In "805--815", n3 is 3, the start is "805" and the end is "815".
						// Both bounds are inclusive.
						int rangeEnd = Integer.parseInt(every.substring(n3 + 2, every.length()));
						
						if (spotNumInt >= rangeStart&& spotNumInt <= rangeEnd) { 

							num = Integer.parseInt(currentRanges[i].substring(0, n1));
							// strWei takes the entry's whole token list, not just the matched
							// token; for spot 343 under entry 151 it is "343--344,461--466".
							strWei = currentRanges[i].substring(n1 + 1);

						}
					}//有"-"
				}

			}//遍历各区字符串
		}catch(NumberFormatException ne) {
			ne.printStackTrace();System.out.println();

			num = -2;//-2错误代码，不能把车位接口发来的字符串转换为数字
		}catch(NullPointerException npe) {
			npe.printStackTrace();System.out.println();

			num = -3;//-3错误代码，空指针（编号不在任何区段内时区段数组为null）
		}
		
		Log.i("GetCarNumber测试", "number: " + num + "    chewei : " + strWei);
		
		list.add(String.valueOf(num));
		
		list.add(strWei);
		return list;

	}

}
