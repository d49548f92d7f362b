/*
 * Moves two status bytes and a variable-length byte payload through a Parcel. writeToParcel writes
 * sw1, sw2, the payload length and then the payload, and CREATOR rebuilds an object by reading the
 * same fields in the same order.
 */
package com.zalmevik.pos.api.para;

import android.os.Parcel;
import android.os.Parcelable;

public class ApduResp implements Parcelable {
    private byte	sw1=0, sw2;
    private byte	data[]=new byte[0];
	 
    public void readFromParcel(Parcel source)
    {
        sw1=source.readByte();
        sw2=source.readByte();
        // Sizing the array from the stored count lets readByteArray fill it in place.
        data=new byte[source.readInt()];
        source.readByteArray(data);
    }
    
    // constructor
    public ApduResp(Parcel source)
    {
        readFromParcel(source);
    }
    
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte(sw1);
		dest.writeByte(sw2);
		dest.writeInt(data.length);
		dest.writeByteArray(data);		
	}

	public static final Parcelable.Creator<ApduResp> CREATOR 
		= new Parcelable.Creator<ApduResp>()
	{
		public ApduResp createFromParcel(Parcel in)
		{
			return new ApduResp(in);
		}
	 
		public ApduResp[] newArray(int size)
		{
			return new ApduResp[size];
		}
	 };
}
