/*
 * Checks an identity number string and returns a decoded message that names the first check it
 * fails, or the message at the end when every check passes. checkIdCard turns a 15- or
 * 18-character input into a 17-character body. It then tests that body in order: isValidDigits,
 * isDateFormat, an age and future-date test, month and day ranges, the region table from
 * regionCodes keyed by the first two characters, and, for 18-character input only, a weighted
 * mod-11 check character. Every method is static and shares no state; patterns, table and arrays
 * are rebuilt on each call.
 */
package app.core.lifecycle.ui;

import app.internal.util.asset.PrimaryStringDecoder;
import app.internal.util.asset.SecondaryStringDecoder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.regex.Pattern;

public class IdCardValidator {
 	
	/**
	 * Returns as soon as one test fails, so the order of the tests decides which message a bad
	 * input gets.
	 */
	public static String checkIdCard(String idcard){
	        // Holds eleven entries, one for each remainder 0 to 10 of the weighted sum, so
	        // ValCodeArr[modValue] always stays in range.
	        String[] ValCodeArr = {
	        	PrimaryStringDecoder.decode(new byte[]{},166), PrimaryStringDecoder.decode(new byte[]{},128), PrimaryStringDecoder.decode(new byte[]{},5), PrimaryStringDecoder.decode(new byte[]{},68), PrimaryStringDecoder.decode(new byte[]{},235), SecondaryStringDecoder.decode(new byte[]{},230), PrimaryStringDecoder.decode(new byte[]{},163), PrimaryStringDecoder.decode(new byte[]{},109), SecondaryStringDecoder.decode(new byte[]{},100), PrimaryStringDecoder.decode(new byte[]{},30), SecondaryStringDecoder.decode(new byte[]{},15)
	        };
	        // Holds seventeen weights, one per character of the body; each is run through
	        // Integer.parseInt in the loop, so each entry must decode to an integer string.
	        String[] Wi = {
	        	PrimaryStringDecoder.decode(new byte[]{},137), SecondaryStringDecoder.decode(new byte[]{},37), SecondaryStringDecoder.decode(new byte[]{},49), SecondaryStringDecoder.decode(new byte[]{},219),PrimaryStringDecoder.decode(new byte[]{},141), 	PrimaryStringDecoder.decode(new byte[]{},35),  PrimaryStringDecoder.decode(new byte[]{},145),  PrimaryStringDecoder.decode(new byte[]{},168),PrimaryStringDecoder.decode(new byte[]{},202), SecondaryStringDecoder.decode(new byte[]{},101), SecondaryStringDecoder.decode(new byte[]{},125),
	        	PrimaryStringDecoder.decode(new byte[]{},2), 	SecondaryStringDecoder.decode(new byte[]{},190), PrimaryStringDecoder.decode(new byte[]{},101),  SecondaryStringDecoder.decode(new byte[]{},143),SecondaryStringDecoder.decode(new byte[]{},7), 	SecondaryStringDecoder.decode(new byte[]{},86)
	        };
	        String Ai = "";
	        // Any exception inside this block is printed at the catch and control then falls to
	        // the return at the end. This covers a NullPointerException for a null idcard, a
	        // NumberFormatException, a ParseException from s.parse, or a charAt past the end of
	        // Ai.
	        try {
		        if(idcard.length() != 15 && idcard.length() != 18){
		        	return PrimaryStringDecoder.decode(new byte[]{},207);
		        }
		        if(idcard.length() == 18){
		        	Ai = idcard.substring(0, 17);
		        }else if(idcard.length() == 15){
		        	// A 15-character input gets a decoded string spliced in after its first six
		        	// characters. This stretches it toward the 17 characters that the date
		        	// substrings and the weighted loop read.
		        	Ai = idcard.substring(0, 6) + PrimaryStringDecoder.decode(new byte[]{},4) + idcard.substring(6, 15);
		        }
				// Runs before any substring or parseInt on Ai, so the date and sum steps only see
				// input that matched the digit pattern.
				if(!isValidDigits(Ai)){
					return PrimaryStringDecoder.decode(new byte[]{},187);
				}
				// In the 17-character body, characters 6 to 9 are the year, 10 to 11 the month and
				// 12 to 13 the day.
				String strYear = Ai.substring(6, 10);
				String strMonth = Ai.substring(10, 12);
				String strDay = Ai.substring(12, 14);
				if(!isDateFormat(strYear + SecondaryStringDecoder.decode(new byte[]{},24) + strMonth + PrimaryStringDecoder.decode(new byte[]{},197) + strDay)){
					return PrimaryStringDecoder.decode(new byte[]{},192);
				}
				GregorianCalendar gc = new GregorianCalendar();
	        	SimpleDateFormat s = new SimpleDateFormat(SecondaryStringDecoder.decode(new byte[]{},212));
	        	// Fails when the year is more than 150 before the current year, so a year 151
	        	// below it gives 151 > 150. It also fails when the parsed date is later than now,
	        	// which makes the millisecond difference negative. The parse string joins the
	        	// year, month and day with two decoded separators, and the result must fit the
	        	// SimpleDateFormat pattern, or parse throws into the catch.
	        	if((gc.get(Calendar.YEAR) - Integer.parseInt(strYear)) > 150 || (gc.getTime().getTime() - s.parse(strYear + PrimaryStringDecoder.decode(new byte[]{},75) + strMonth + PrimaryStringDecoder.decode(new byte[]{},29) + strDay).getTime()) < 0){
	        		return PrimaryStringDecoder.decode(new byte[]{},150);
				}
	        	// Bounds the month to 1 to 12 and, below, the day to 1 to 31. The day is not
	        	// checked against the month's length here, so a day of 31 passes in any month.
	        	if(Integer.parseInt(strMonth) > 12 || Integer.parseInt(strMonth) == 0){
					return PrimaryStringDecoder.decode(new byte[]{},178);
				}
	        	if(Integer.parseInt(strDay) > 31 || Integer.parseInt(strDay) == 0){
					return SecondaryStringDecoder.decode(new byte[]{},62);
				}
				// The lookup key is the first two characters of Ai; a missing key returns null
				// from Hashtable.get and ends the check.
				Hashtable h = regionCodes();
				if(h.get(Ai.substring(0, 2)) == null){
					return SecondaryStringDecoder.decode(new byte[]{},163);
				}
				// weighted sum of the first 17 digits; the remainder mod 11 selects the check character
				int TotalmulAiWi = 0;
				for (int i = 0; i < 17; i++){
					TotalmulAiWi = TotalmulAiWi + Integer.parseInt(String.valueOf(Ai.charAt(i))) * Integer.parseInt(Wi[i]);
				}
				// Say the weighted sum is 300: 300 % 11 = 3, because 11 × 27 = 297, so
				// ValCodeArr[3] becomes the expected check character.
				int modValue = TotalmulAiWi % 11;
				String strVerifyCode = ValCodeArr[modValue];
				Ai = Ai + strVerifyCode;
				
				// Only 18-character input is compared with the rebuilt string. For 15-character
				// input the check character is appended but never tested.
				if(idcard.length() == 18){
					if(Ai.equals(idcard) == false){
						return PrimaryStringDecoder.decode(new byte[]{},199);
					}
				}
		        }catch(Exception e){
		        	e.printStackTrace();
		        }
		        return SecondaryStringDecoder.decode(new byte[]{},144);
		}
	  /**
	   * Builds a new table on every call, mapping decoded two-character keys to decoded values.
	   * Hashtable.put with a key already present replaces its value.
	   */
	  public static Hashtable regionCodes() {
		    Hashtable regionCodes = new Hashtable();
		    regionCodes.put(PrimaryStringDecoder.decode(new byte[]{},72), PrimaryStringDecoder.decode(new byte[]{},3));
		    regionCodes.put(SecondaryStringDecoder.decode(new byte[]{},184), SecondaryStringDecoder.decode(new byte[]{},96));
		    regionCodes.put(SecondaryStringDecoder.decode(new byte[]{},163), PrimaryStringDecoder.decode(new byte[]{},71));
		    regionCodes.put(SecondaryStringDecoder.decode(new byte[]{},60), PrimaryStringDecoder.decode(new byte[]{},3));
		    regionCodes.put(SecondaryStringDecoder.decode(new byte[]{},174), PrimaryStringDecoder.decode(new byte[]{},54));
		    regionCodes.put(PrimaryStringDecoder.decode(new byte[]{},1), PrimaryStringDecoder.decode(new byte[]{},100));
		    regionCodes.put(PrimaryStringDecoder.decode(new byte[]{},15), SecondaryStringDecoder.decode(new byte[]{},113));
		    regionCodes.put(PrimaryStringDecoder.decode(new byte[]{},136), PrimaryStringDecoder.decode(new byte[]{},98));
		    regionCodes.put(PrimaryStringDecoder.decode(new byte[]{},202), SecondaryStringDecoder.decode(new byte[]{},40));
		    regionCodes.put(PrimaryStringDecoder.decode(new byte[]{},1), SecondaryStringDecoder.decode(new byte[]{},233));
		    regionCodes.put(PrimaryStringDecoder.decode(new byte[]{},246), SecondaryStringDecoder.decode(new byte[]{},42));
		    regionCodes.put(PrimaryStringDecoder.decode(new byte[]{},203), SecondaryStringDecoder.decode(new byte[]{},4));
		    regionCodes.put(PrimaryStringDecoder.decode(new byte[]{},136), SecondaryStringDecoder.decode(new byte[]{},116));
		    regionCodes.put(SecondaryStringDecoder.decode(new byte[]{},20), SecondaryStringDecoder.decode(new byte[]{},156));
		    regionCodes.put(PrimaryStringDecoder.decode(new byte[]{},178), PrimaryStringDecoder.decode(new byte[]{},54));
		    regionCodes.put(SecondaryStringDecoder.decode(new byte[]{},236), SecondaryStringDecoder.decode(new byte[]{},220));
		    regionCodes.put(PrimaryStringDecoder.decode(new byte[]{},250), PrimaryStringDecoder.decode(new byte[]{},69));
		    regionCodes.put(SecondaryStringDecoder.decode(new byte[]{},120), SecondaryStringDecoder.decode(new byte[]{},125));
		    regionCodes.put(SecondaryStringDecoder.decode(new byte[]{},52), SecondaryStringDecoder.decode(new byte[]{},82));
		    regionCodes.put(SecondaryStringDecoder.decode(new byte[]{},186), SecondaryStringDecoder.decode(new byte[]{},31));
		    regionCodes.put(PrimaryStringDecoder.decode(new byte[]{},252), SecondaryStringDecoder.decode(new byte[]{},13));
		    regionCodes.put(SecondaryStringDecoder.decode(new byte[]{},68), PrimaryStringDecoder.decode(new byte[]{},185));
		    regionCodes.put(PrimaryStringDecoder.decode(new byte[]{},197), PrimaryStringDecoder.decode(new byte[]{},250));
		    regionCodes.put(SecondaryStringDecoder.decode(new byte[]{},107), PrimaryStringDecoder.decode(new byte[]{},9));
		    regionCodes.put(PrimaryStringDecoder.decode(new byte[]{},163), SecondaryStringDecoder.decode(new byte[]{},235));
		    regionCodes.put(PrimaryStringDecoder.decode(new byte[]{},236), SecondaryStringDecoder.decode(new byte[]{},252));
		    regionCodes.put(SecondaryStringDecoder.decode(new byte[]{},18), SecondaryStringDecoder.decode(new byte[]{},0));
		    regionCodes.put(SecondaryStringDecoder.decode(new byte[]{},156), PrimaryStringDecoder.decode(new byte[]{},112));
		    regionCodes.put(PrimaryStringDecoder.decode(new byte[]{},110), SecondaryStringDecoder.decode(new byte[]{},157));
		    regionCodes.put(PrimaryStringDecoder.decode(new byte[]{},41), PrimaryStringDecoder.decode(new byte[]{},70));
		    regionCodes.put(SecondaryStringDecoder.decode(new byte[]{},72), PrimaryStringDecoder.decode(new byte[]{},28));
		    regionCodes.put(SecondaryStringDecoder.decode(new byte[]{},148), PrimaryStringDecoder.decode(new byte[]{},132));
		    regionCodes.put(PrimaryStringDecoder.decode(new byte[]{},52), SecondaryStringDecoder.decode(new byte[]{},189));
		    regionCodes.put(SecondaryStringDecoder.decode(new byte[]{},191), PrimaryStringDecoder.decode(new byte[]{},148));
		    regionCodes.put(SecondaryStringDecoder.decode(new byte[]{},184), SecondaryStringDecoder.decode(new byte[]{},163));
		    return regionCodes;
		  }
	    /**
	     * matches() needs the whole string to fit the decoded pattern, not just a prefix, and the
	     * pattern is compiled anew on each call.
	     */
	    public static boolean isDateFormat(String date) {
			Pattern pattern = Pattern.compile(
					SecondaryStringDecoder.decode(new byte[]{},220));
			if (pattern.matcher(date).matches()) {
				return true;
			}
			return false;
		}
	    /**
	     * Like isDateFormat, this compiles its decoded pattern on each call and uses a
	     * whole-string match. Its success is what lets checkIdCard run Integer.parseInt on each
	     * character of Ai.
	     */
	    public static boolean isValidDigits(String value) {
			Pattern pattern = Pattern.compile(
					PrimaryStringDecoder.decode(new byte[]{},151));
			if (pattern.matcher(value).matches()) {
				return true;
			}
			return false;
		}
}
