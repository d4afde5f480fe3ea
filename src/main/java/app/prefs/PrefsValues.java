/*
 * Reads and writes a fixed set of numbered values through PrefsStore, picking the stored key for
 * each id in a switch. Ids 12 and 23 hold ints. Ids 19 through 22, 24 and 25 hold byte arrays,
 * which are written as hex strings by DeviceInfo.toHex and read back through
 * DeviceInfo.hexToBytes. Writes to any other id are ignored, and reads of any other id return 0 or
 * an empty array.
 */
package app.prefs;

import android.content.Context;

import app.ad.promo.util.net.PrefsStore;
import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;
import com.device.identity.DeviceInfo;

public final class PrefsValues {
	public static void init(Context context) {
	}
	
	/**
	 * Any exception from key decoding or from the store is printed and becomes 0. That is the same
	 * value returned for an absent entry or an unknown id.
	 */
	public static int getInt(int id) {
		
		try {
			switch (id) {
			case 12:
				return PrefsStore.getInt(StringDecoder.decode(new byte[] {  }, 199), 0);
			case 23:
				return PrefsStore.getInt(StringDecoder2.decode(new byte[] {  }, 49), 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return 0;
	}
	
	/**
	 * Unlike getInt, this catches no exception, so a failure while decoding or storing reaches the
	 * caller.
	 */
	public static void putInt(int id, int value) {
		switch (id) {			
			case 12:
				PrefsStore.putInt(StringDecoder2.decode(new byte[] {  }, 30), value);
				break;
			case 23:
				PrefsStore.putInt(StringDecoder2.decode(new byte[] {  }, 53), value);
				break;
		}
	}
	
	/**
	 * An entry that was never written is read as the empty string before the hex conversion.
	 */
	public static byte[] getBytes(int id) {
		switch (id) {
		case 19:
			return DeviceInfo.hexToBytes(PrefsStore.getString(StringDecoder.decode(new byte[] {  }, 196), ""));
			
		case 20:
			return DeviceInfo.hexToBytes(PrefsStore.getString(StringDecoder.decode(new byte[] {  }, 104), ""));
		
		case 21:
			return DeviceInfo.hexToBytes(PrefsStore.getString(StringDecoder2.decode(new byte[] {  }, 87), ""));
			
		case 22:
			return DeviceInfo.hexToBytes(PrefsStore.getString(StringDecoder2.decode(new byte[] {  }, 97), ""));
			
		case 24:
			return DeviceInfo.hexToBytes(PrefsStore.getString(StringDecoder.decode(new byte[] {  }, 233), ""));
			
		case 25:
			return DeviceInfo.hexToBytes(PrefsStore.getString(StringDecoder.decode(new byte[] {  }, 41), ""));
		}
		
		// Ids without a case fall through to a zero-length array rather than null.
		return "".getBytes();
	}
	
	public static void putBytes(int id, byte[] value) {
		switch (id) {
		case 19:
			PrefsStore.putString(StringDecoder.decode(new byte[] {  }, 163), DeviceInfo.toHex(value));
			break;		
		case 22:
			PrefsStore.putString(StringDecoder2.decode(new byte[] {  }, 201), DeviceInfo.toHex(value));
			break;
		
		case 24:
			PrefsStore.putString(StringDecoder2.decode(new byte[] {  }, 140), DeviceInfo.toHex(value));
			break;
		
		case 25:
			PrefsStore.putString(StringDecoder.decode(new byte[] {  }, 200), DeviceInfo.toHex(value));
			break;
		
		case 21:
			PrefsStore.putString(StringDecoder2.decode(new byte[] {  }, 199), DeviceInfo.toHex(value));
			break;
		
		case 20:
			PrefsStore.putString(StringDecoder2.decode(new byte[] {  }, 126), DeviceInfo.toHex(value));
			break;

		}
	}
}
