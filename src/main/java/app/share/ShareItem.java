/*
 * Carries the data for one share or web view request as a Parcelable, so it can be passed between
 * Android components. The no-argument constructor fills in defaults. The Parcel constructor reads
 * the fields back in the same order that writeToParcel writes them, and CREATOR connects the two
 * for the framework.
 */
package app.share;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class ShareItem implements Parcelable {
	public String packageTag;
	public String preferenceKey;
	public int mode;
	public int count;
	public int position;
	public int enabled;
	public int DEFAULT_VALUE;
	public String title;
	public String subtitle;
	public String url;
	public Bitmap icon;
	public String iconUrl;
	public int level;
	public String appContext;
	
	/**
	 * count, enabled, DEFAULT_VALUE and level start at 1, and mode and position start at 0. title
	 * and subtitle start empty, while url, icon, iconUrl and appContext stay null.
	 */
	public ShareItem() {
		packageTag = StringDecoder2.decode(new byte[] {  }, 190);
		mode = 0;
		count = 1;
		position = 0;
		enabled = 1;
		DEFAULT_VALUE = 1;
		preferenceKey = StringDecoder.decode(new byte[] {  }, 201);
		
		title = "";
		subtitle = "";
		url = null;
		icon = null;
		iconUrl = null;
		level = 1;
	}
	
	/**
	 * Field order must match writeToParcel exactly, including DEFAULT_VALUE before enabled and
	 * appContext between url and iconUrl. Reordering either side shifts every later field and
	 * misreads ints as strings or the reverse.
	 */
	public ShareItem(Parcel in) {
        packageTag = in.readString();
        preferenceKey = in.readString();
        mode = in.readInt();
        count = in.readInt();
        position = in.readInt();
        DEFAULT_VALUE = in.readInt();
        enabled = in.readInt();
        title = in.readString();
        subtitle = in.readString();
        url = in.readString();
        
        appContext = in.readString();
        
        iconUrl = in.readString();
        // The bitmap goes through writeParcelable, so a null icon is written as null and comes
        // back as null.
        icon = in.readParcelable(Bitmap.class.getClassLoader());
        level = in.readInt();
    }
	
	public static final Parcelable.Creator<ShareItem> CREATOR = new Parcelable.Creator<ShareItem>() {
        public ShareItem createFromParcel(Parcel in) {
            return new ShareItem(in); 
        }

        public ShareItem[] newArray(int size) {
            return new ShareItem[size];
        }
    };
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(packageTag);
        out.writeString(preferenceKey);
        out.writeInt(mode);
        out.writeInt(count);        
        out.writeInt(position);        
        out.writeInt(DEFAULT_VALUE);
        out.writeInt(enabled);
        out.writeString(title);
        out.writeString(subtitle);
        out.writeString(url);
        out.writeString(appContext);
        out.writeString(iconUrl);
        out.writeParcelable(icon, 0);
        out.writeInt(level);
	}
}
