/*
 * Produces a fixed table of screen points with one int triple per row: an x coordinate, a y
 * coordinate and an integer id. Every coordinate passes through scaleX or scaleY, which map a
 * value on a 1290 by 2048 reference grid onto refWidth by refHeight by multiplying first and
 * dividing second. buildCoordinates assigns the reference size itself to those two fields before
 * any scaling, so the order of steps inside it matters. With those values, each scaled coordinate
 * equals its literal, and each call builds and returns a new array.
 */
package com.selbezo.parking;

/**
 * The only state is refWidth and refHeight, which buildCoordinates writes and the two scale
 * helpers read. Nothing else in the class keeps data between calls.
 */
public final class SpotCoordinates {
	/**
	 * Target width used by scaleX. As an instance int it starts at 0, so any scaleX call made
	 * before buildCoordinates assigns it returns 0 for every input, because baseX * 0 / 1290 is 0.
	 */
	int refWidth;
	/**
	 * Target height used by scaleY. It also defaults to 0 until buildCoordinates sets it, and with
	 * 0 every y collapses to 0.
	 */
	int refHeight;
	/**
	 * Converts an x on the 1290-wide reference grid to the target width. Multiplying before
	 * dividing keeps precision: with refWidth 645, scaleX(340) is 340 * 645 = 219300, then 219300
	 * / 1290 = 170, whereas dividing first would give 340 / 1290 = 0. Integer division truncates
	 * toward zero, and with refWidth 1290 the result is exactly baseX. The product is an int, so
	 * it stays correct only while baseX * refWidth stays below 2^31; the table's largest x, 1105,
	 * times 1290 is 1425450.
	 */
	private int scaleX(int baseX) {
        return baseX * refWidth / 1290;
    }
	/**
	 * Does the same conversion for y against a 2048-high reference, and the fraction is dropped.
	 * With refHeight 1024, scaleY(1735) is 1735 * 1024 = 1776640, and 1776640 / 2048 = 867.5,
	 * truncated to 867. With refHeight 2048, as buildCoordinates sets it, the value comes back
	 * unchanged, so scaleY(1735) is 1735.
	 */
	private int scaleY(int baseY) {
        return baseY * refHeight / 2048;
    }
	
	/**
	 * Returns a new array of 319 rows, where row 0 is new int[3], that is {0, 0, 0}. Ids 1001 to
	 * 1012 fill three blocks of twelve rows, at indices 1–12, 105–116 and 206–217, with y values
	 * in 1450–1850, 820–1225 and 160–545 respectively. So each of those ids names three different
	 * points and does not identify a row on its own. Every other row from index 13 to 312 carries
	 * an id equal to its index: ids 13–104, 117–205 and 218–312.
	 */
	public final int[][] buildCoordinates() {
		// These two assignments must run before the array literal below, because the scale helpers
		// read these fields. Java evaluates the return expression only after both assignments, so
		// every coordinate uses 1290 and 2048. Without them, on a new instance every x and y in
		// the table would be 0.
		refWidth = 1290;
		// Because refHeight now equals scaleY's divisor, y * 2048 / 2048 returns y exactly. The
		// largest product here is 1890 * 2048 = 3870720, well below the int limit.
		refHeight = 2048;
        // Each row is {x, y, id}. The last six rows, indices 313–318, carry ids 1121, 1148, 1161,
        // 1165, 1171 and 1176, each of which is 1000 plus an earlier id whose row has the same
        // coordinates; for example, id 1121 and id 121 both sit at (285, 1095). Other rows also
        // share points: ids 269 to 280 all use (455, 1685), the same as the first-block row with
        // id 1010; ids 102 and 297 to 300 all use (100, 100); and ids 264 and 268 both use (510,
        // 1715).
        return new int[][] { new int[3], new int[] { scaleX(340), scaleY(1735), 1001 },
                             new int[] { scaleX(420), scaleY(1825), 1002 }, new int[] { scaleX(630), scaleY(1850), 1003 }, new int[] { scaleX(790), scaleY(1810), 1004 },
                             new int[] { scaleX(950), scaleY(1765), 1005 }, new int[] { scaleX(990), scaleY(1640), 1006 }, new int[] { scaleX(915), scaleY(1545), 1007 },
                             new int[] { scaleX(860), scaleY(1450), 1008 }, new int[] { scaleX(660), scaleY(1530), 1009 }, new int[] { scaleX(455), scaleY(1685), 1010 },
                             new int[] { scaleX(480), scaleY(1580), 1011 }, new int[] { scaleX(820), scaleY(1610), 1012 }, new int[] { scaleX(300), scaleY(1660), 13 },
                             new int[] { scaleX(345), scaleY(1650), 14 }, new int[] { scaleX(365), scaleY(1690), 15 }, new int[] { scaleX(390), scaleY(1685), 16 },
                             new int[] { scaleX(405), scaleY(1710), 17 }, new int[] { scaleX(340), scaleY(1715), 18 }, new int[] { scaleX(280), scaleY(1715), 19 },
                             new int[] { scaleX(430), scaleY(1750), 20 }, new int[] { scaleX(395), scaleY(1765), 21 }, new int[] { scaleX(400), scaleY(1775), 22 },
                             new int[] { scaleX(360), scaleY(1785), 23 }, new int[] { scaleX(320), scaleY(1795), 24 }, new int[] { scaleX(335), scaleY(1825), 25 },
                             new int[] { scaleX(360), scaleY(1860), 26 }, new int[] { scaleX(380), scaleY(1890), 27 }, new int[] { scaleX(420), scaleY(1880), 28 },
                             new int[] { scaleX(400), scaleY(1845), 29 }, new int[] { scaleX(380), scaleY(1815), 30 }, new int[] { scaleX(425), scaleY(1800), 31 },
                             new int[] { scaleX(450), scaleY(1810), 32 }, new int[] { scaleX(465), scaleY(1830), 33 }, new int[] { scaleX(485), scaleY(1860), 34 },
                             new int[] { scaleX(525), scaleY(1850), 35 }, new int[] { scaleX(510), scaleY(1825), 36 }, new int[] { scaleX(500), scaleY(1800), 37 },
                             new int[] { scaleX(555), scaleY(1785), 38 }, new int[] { scaleX(610), scaleY(1770), 39 }, new int[] { scaleX(660), scaleY(1755), 40 },
                             new int[] { scaleX(680), scaleY(1780), 41 }, new int[] { scaleX(625), scaleY(1795), 42 }, new int[] { scaleX(575), scaleY(1810), 43 },
                             new int[] { scaleX(600), scaleY(1830), 44 }, new int[] { scaleX(655), scaleY(1820), 45 }, new int[] { scaleX(700), scaleY(1810), 46 },
                             new int[] { scaleX(715), scaleY(1835), 47 }, new int[] { scaleX(680), scaleY(1845), 48 }, new int[] { scaleX(760), scaleY(1790), 49 },
                             new int[] { scaleX(810), scaleY(1780), 50 }, new int[] { scaleX(860), scaleY(1765), 51 }, new int[] { scaleX(735), scaleY(1765), 52 },
                             new int[] { scaleX(785), scaleY(1755), 53 }, new int[] { scaleX(840), scaleY(1740), 54 }, new int[] { scaleX(820), scaleY(1715), 55 },
                             new int[] { scaleX(885), scaleY(1700), 56 }, new int[] { scaleX(940), scaleY(1680), 57 }, new int[] { scaleX(960), scaleY(1710), 58 },
                             new int[] { scaleX(910), scaleY(1720), 59 }, new int[] { scaleX(930), scaleY(1745), 60 }, new int[] { scaleX(1000), scaleY(1760), 61 },
                             new int[] { scaleX(1000), scaleY(1730), 62 }, new int[] { scaleX(1015), scaleY(1760), 63 }, new int[] { scaleX(965), scaleY(1655), 64 },
                             new int[] { scaleX(1075), scaleY(1735), 65 }, new int[] { scaleX(1035), scaleY(1690), 66 }, new int[] { scaleX(1000), scaleY(1700), 67 },
                             new int[] { scaleX(980), scaleY(1710), 68 }, new int[] { scaleX(975), scaleY(1670), 69 }, new int[] { scaleX(920), scaleY(1595), 70 },
                             new int[] { scaleX(955), scaleY(1590), 71 }, new int[] { scaleX(880), scaleY(1605), 72 }, new int[] { scaleX(910), scaleY(1645), 73 },
                             new int[] { scaleX(855), scaleY(1570), 74 }, new int[] { scaleX(825), scaleY(1535), 75 }, new int[] { scaleX(890), scaleY(1560), 76 },
                             new int[] { scaleX(865), scaleY(1525), 77 }, new int[] { scaleX(900), scaleY(1515), 78 }, new int[] { scaleX(900), scaleY(1475), 79 },
                             new int[] { scaleX(880), scaleY(1480), 80 }, new int[] { scaleX(855), scaleY(1485), 81 }, new int[] { scaleX(840), scaleY(1490), 82 },
                             new int[] { scaleX(820), scaleY(1495), 83 }, new int[] { scaleX(800), scaleY(1500), 84 }, new int[] { scaleX(775), scaleY(1505), 85 },
                             new int[] { scaleX(840), scaleY(1465), 86 }, new int[] { scaleX(825), scaleY(1440), 87 }, new int[] { scaleX(785), scaleY(1450), 88 },
                             new int[] { scaleX(800), scaleY(1470), 89 }, new int[] { scaleX(745), scaleY(1460), 90 }, new int[] { scaleX(760), scaleY(1480), 91 },
                             new int[] { scaleX(710), scaleY(1470), 92 }, new int[] { scaleX(730), scaleY(1500), 93 }, new int[] { scaleX(740), scaleY(1515), 94 },
                             new int[] { scaleX(655), scaleY(1515), 95 }, new int[] { scaleX(600), scaleY(1530), 96 }, new int[] { scaleX(550), scaleY(1540), 97 },
                             new int[] { scaleX(520), scaleY(1550), 98 }, new int[] { scaleX(560), scaleY(1570), 99 }, new int[] { scaleX(945), scaleY(1630), 100 },
                             new int[] { scaleX(490), scaleY(1590), 101 }, new int[] { scaleX(100), scaleY(100), 102 }, new int[] { scaleX(395), scaleY(1615), 103 },
                             new int[] { scaleX(385), scaleY(1640), 104 }, new int[] { scaleX(330), scaleY(1110), 1001 }, new int[] { scaleX(420), scaleY(1200), 1002 },
                             new int[] { scaleX(620), scaleY(1225), 1003 }, new int[] { scaleX(785), scaleY(1180), 1004 }, new int[] { scaleX(950), scaleY(1140), 1005 },
                             new int[] { scaleX(990), scaleY(1020), 1006 }, new int[] { scaleX(915), scaleY(915), 1007 }, new int[] { scaleX(860), scaleY(820), 1008 },
                             new int[] { scaleX(660), scaleY(905), 1009 }, new int[] { scaleX(390), scaleY(1110), 1010 }, new int[] { scaleX(480), scaleY(950), 1011 },
                             new int[] { scaleX(950), scaleY(1010), 1012 }, new int[] { scaleX(345), scaleY(1025), 117 }, new int[] { scaleX(370), scaleY(1060), 118 },
                             new int[] { scaleX(385), scaleY(1090), 119 }, new int[] { scaleX(345), scaleY(1090), 120 }, new int[] { scaleX(285), scaleY(1095), 121 },
                             new int[] { scaleX(400), scaleY(1150), 122 }, new int[] { scaleX(360), scaleY(1160), 123 }, new int[] { scaleX(320), scaleY(1170), 124 },
                             new int[] { scaleX(335), scaleY(1200), 125 }, new int[] { scaleX(355), scaleY(1235), 126 }, new int[] { scaleX(375), scaleY(1265), 127 },
                             new int[] { scaleX(420), scaleY(1255), 128 }, new int[] { scaleX(400), scaleY(1220), 129 }, new int[] { scaleX(380), scaleY(1190), 130 },
                             new int[] { scaleX(415), scaleY(1170), 131 }, new int[] { scaleX(455), scaleY(1180), 132 }, new int[] { scaleX(465), scaleY(1210), 133 },
                             new int[] { scaleX(485), scaleY(1235), 134 }, new int[] { scaleX(525), scaleY(1225), 135 }, new int[] { scaleX(515), scaleY(1200), 136 },
                             new int[] { scaleX(495), scaleY(1175), 137 }, new int[] { scaleX(560), scaleY(1155), 138 }, new int[] { scaleX(610), scaleY(1145), 139 },
                             new int[] { scaleX(660), scaleY(1135), 140 }, new int[] { scaleX(680), scaleY(1155), 141 }, new int[] { scaleX(630), scaleY(1170), 142 },
                             new int[] { scaleX(575), scaleY(1185), 143 }, new int[] { scaleX(600), scaleY(1210), 144 }, new int[] { scaleX(650), scaleY(1195), 145 },
                             new int[] { scaleX(695), scaleY(1185), 146 }, new int[] { scaleX(710), scaleY(1210), 147 }, new int[] { scaleX(680), scaleY(1220), 148 },
                             new int[] { scaleX(760), scaleY(1165), 149 }, new int[] { scaleX(810), scaleY(1155), 150 }, new int[] { scaleX(855), scaleY(1140), 151 },
                             new int[] { scaleX(840), scaleY(1115), 152 }, new int[] { scaleX(790), scaleY(1130), 153 }, new int[] { scaleX(740), scaleY(1140), 154 },
                             new int[] { scaleX(825), scaleY(1090), 155 }, new int[] { scaleX(880), scaleY(1075), 156 }, new int[] { scaleX(905), scaleY(1095), 157 },
                             new int[] { scaleX(960), scaleY(1085), 158 }, new int[] { scaleX(980), scaleY(1110), 159 }, new int[] { scaleX(930), scaleY(1120), 160 },
                             new int[] { scaleX(1000), scaleY(1135), 161 }, new int[] { scaleX(1035), scaleY(1120), 162 }, new int[] { scaleX(1000), scaleY(1075), 163 },
                             new int[] { scaleX(1035), scaleY(1065), 164 }, new int[] { scaleX(1065), scaleY(1100), 165 }, new int[] { scaleX(980), scaleY(1050), 166 },
                             new int[] { scaleX(940), scaleY(1060), 167 }, new int[] { scaleX(910), scaleY(1020), 168 }, new int[] { scaleX(880), scaleY(980), 169 },
                             new int[] { scaleX(920), scaleY(970), 170 }, new int[] { scaleX(955), scaleY(965), 171 }, new int[] { scaleX(890), scaleY(930), 172 },
                             new int[] { scaleX(855), scaleY(950), 173 }, new int[] { scaleX(830), scaleY(920), 174 }, new int[] { scaleX(870), scaleY(905), 175 },
                             new int[] { scaleX(900), scaleY(890), 176 }, new int[] { scaleX(800), scaleY(1070), 177 }, new int[] { scaleX(885), scaleY(865), 178 },
                             new int[] { scaleX(860), scaleY(870), 179 }, new int[] { scaleX(850), scaleY(875), 180 }, new int[] { scaleX(825), scaleY(880), 181 },
                             new int[] { scaleX(840), scaleY(835), 182 }, new int[] { scaleX(820), scaleY(815), 183 }, new int[] { scaleX(785), scaleY(825), 184 },
                             new int[] { scaleX(805), scaleY(850), 185 }, new int[] { scaleX(810), scaleY(890), 186 }, new int[] { scaleX(785), scaleY(890), 187 },
                             new int[] { scaleX(765), scaleY(865), 188 }, new int[] { scaleX(745), scaleY(835), 189 }, new int[] { scaleX(710), scaleY(845), 190 },
                             new int[] { scaleX(725), scaleY(870), 191 }, new int[] { scaleX(740), scaleY(890), 192 }, new int[] { scaleX(655), scaleY(890), 193 },
                             new int[] { scaleX(610), scaleY(900), 194 }, new int[] { scaleX(545), scaleY(920), 195 }, new int[] { scaleX(510), scaleY(930), 196 },
                             new int[] { scaleX(590), scaleY(940), 197 }, new int[] { scaleX(560), scaleY(945), 198 }, new int[] { scaleX(965), scaleY(1030), 199 },
                             new int[] { scaleX(485), scaleY(965), 200 }, new int[] { scaleX(670), scaleY(1110), 201 }, new int[] { scaleX(420), scaleY(985), 202 },
                             new int[] { scaleX(585), scaleY(1125), 203 }, new int[] { scaleX(430), scaleY(1005), 204 }, new int[] { scaleX(370), scaleY(1020), 205 },
                             new int[] { scaleX(320), scaleY(425), 1001 }, new int[] { scaleX(410), scaleY(540), 1002 }, new int[] { scaleX(580), scaleY(545), 1003 },
                             new int[] { scaleX(750), scaleY(490), 1004 }, new int[] { scaleX(900), scaleY(460), 1005 }, new int[] { scaleX(970), scaleY(355), 1006 },
                             new int[] { scaleX(900), scaleY(260), 1007 }, new int[] { scaleX(850), scaleY(160), 1008 }, new int[] { scaleX(650), scaleY(220), 1009 },
                             new int[] { scaleX(400), scaleY(350), 1010 }, new int[] { scaleX(480), scaleY(280), 1011 }, new int[] { scaleX(820), scaleY(355), 1012 },
                             new int[] { scaleX(340), scaleY(380), 218 }, new int[] { scaleX(300), scaleY(470), 219 }, new int[] { scaleX(340), scaleY(555), 220 },
                             new int[] { scaleX(470), scaleY(525), 221 }, new int[] { scaleX(545), scaleY(500), 222 }, new int[] { scaleX(610), scaleY(580), 223 },
                             new int[] { scaleX(775), scaleY(535), 224 }, new int[] { scaleX(780), scaleY(455), 225 }, new int[] { scaleX(985), scaleY(495), 226 },
                             new int[] { scaleX(865), scaleY(420), 227 }, new int[] { scaleX(885), scaleY(370), 228 }, new int[] { scaleX(1015), scaleY(345), 229 },
                             new int[] { scaleX(820), scaleY(285), 230 }, new int[] { scaleX(935), scaleY(245), 231 }, new int[] { scaleX(880), scaleY(195), 232 },
                             new int[] { scaleX(760), scaleY(130), 233 }, new int[] { scaleX(610), scaleY(210), 234 }, new int[] { scaleX(540), scaleY(220), 235 },
                             new int[] { scaleX(560), scaleY(250), 236 }, new int[] { scaleX(415), scaleY(300), 237 }, new int[] { scaleX(825), scaleY(160), 238 },
                             new int[] { scaleX(340), scaleY(625), 239 }, new int[] { scaleX(290), scaleY(560), 240 }, new int[] { scaleX(200), scaleY(390), 241 },
                             new int[] { scaleX(585), scaleY(300), 242 }, new int[] { scaleX(690), scaleY(150), 243 }, new int[] { scaleX(910), scaleY(190), 244 },
                             new int[] { scaleX(1000), scaleY(395), 245 }, new int[] { scaleX(710), scaleY(565), 246 }, new int[] { scaleX(430), scaleY(455), 247 },
                             new int[] { scaleX(600), scaleY(460), 248 }, new int[] { scaleX(235), scaleY(470), 249 }, new int[] { scaleX(600), scaleY(180), 250 },
                             new int[] { scaleX(370), scaleY(660), 251 }, new int[] { scaleX(540), scaleY(610), 252 }, new int[] { scaleX(860), scaleY(525), 253 },
                             new int[] { scaleX(1105), scaleY(465), 254 }, new int[] { scaleX(1040), scaleY(380), 255 }, new int[] { scaleX(970), scaleY(285), 256 },
                             new int[] { scaleX(850), scaleY(100), 257 }, new int[] { scaleX(785), scaleY(230), 258 }, new int[] { scaleX(860), scaleY(325), 259 },
                             new int[] { scaleX(910), scaleY(410), 260 }, new int[] { scaleX(810), scaleY(440), 261 }, new int[] { scaleX(650), scaleY(480), 262 },
                             new int[] { scaleX(290), scaleY(330), 263 }, new int[] { scaleX(510), scaleY(1715), 264 }, new int[] { scaleX(530), scaleY(1650), 265 },
                             new int[] { scaleX(635), scaleY(1615), 266 }, new int[] { scaleX(705), scaleY(1590), 267 }, new int[] { scaleX(510), scaleY(1715), 268 },
                             new int[] { scaleX(455), scaleY(1685), 269 }, new int[] { scaleX(455), scaleY(1685), 270 }, new int[] { scaleX(455), scaleY(1685), 271 },
                             new int[] { scaleX(455), scaleY(1685), 272 }, new int[] { scaleX(455), scaleY(1685), 273 }, new int[] { scaleX(455), scaleY(1685), 274 },
                             new int[] { scaleX(455), scaleY(1685), 275 }, new int[] { scaleX(455), scaleY(1685), 276 }, new int[] { scaleX(455), scaleY(1685), 277 },
                             new int[] { scaleX(455), scaleY(1685), 278 }, new int[] { scaleX(455), scaleY(1685), 279 }, new int[] { scaleX(455), scaleY(1685), 280 },
                             new int[] { scaleX(830), scaleY(1670), 281 }, new int[] { scaleX(720), scaleY(1710), 282 }, new int[] { scaleX(520), scaleY(1760), 283 },
                             new int[] { scaleX(410), scaleY(1655), 284 }, new int[] { scaleX(705), scaleY(1685), 285 }, new int[] { scaleX(500), scaleY(1705), 286 },
                             new int[] { scaleX(580), scaleY(1720), 287 }, new int[] { scaleX(530), scaleY(1660), 288 }, new int[] { scaleX(640), scaleY(1620), 289 },
                             new int[] { scaleX(690), scaleY(1565), 290 }, new int[] { scaleX(720), scaleY(1595), 291 }, new int[] { scaleX(735), scaleY(1620), 292 },
                             new int[] { scaleX(770), scaleY(1645), 293 }, new int[] { scaleX(790), scaleY(1680), 294 }, new int[] { scaleX(635), scaleY(1720), 295 },
                             new int[] { scaleX(600), scaleY(1590), 296 }, new int[] { scaleX(100), scaleY(100), 297 }, new int[] { scaleX(100), scaleY(100), 298 },
                             new int[] { scaleX(100), scaleY(100), 299 }, new int[] { scaleX(100), scaleY(100), 300 }, new int[] { scaleX(800), scaleY(1070), 301 },
                             new int[] { scaleX(730), scaleY(1110), 302 }, new int[] { scaleX(515), scaleY(1150), 303 }, new int[] { scaleX(250), scaleY(1100), 304 },
                             new int[] { scaleX(259), scaleY(1190), 305 }, new int[] { scaleX(300), scaleY(1660), 306 }, new int[] { scaleX(286), scaleY(1096), 307 },
                             new int[] { scaleX(281), scaleY(1716), 308 }, new int[] { scaleX(680), scaleY(1845), 309 }, new int[] { scaleX(1075), scaleY(1735), 310 },
                             new int[] { scaleX(955), scaleY(1590), 311 }, new int[] { scaleX(900), scaleY(1515), 312 }, new int[] { scaleX(285), scaleY(1095), 1121 },
                             new int[] { scaleX(680), scaleY(1220), 1148 }, new int[] { scaleX(1000), scaleY(1135), 1161 }, new int[] { scaleX(1065), scaleY(1100), 1165 },
                             new int[] { scaleX(955), scaleY(965), 1171 }, new int[] { scaleX(900), scaleY(890), 1176 } };
    }
}
