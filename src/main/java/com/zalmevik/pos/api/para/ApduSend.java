/*
 * Moves a command through a Parcel as two small parameters, a header byte array and a body byte
 * array. writeToParcel and readFromParcel walk the fields in the same order (p1, p2, header,
 * body), with each array preceded by its length.
 */
package com.zalmevik.pos.api.para;

import android.os.Parcel;
import android.os.Parcelable;

public class ApduSend implements Parcelable {
    private byte	header[]=new byte[0];
    private short	p1=0, p2=0;
    private byte	body[]=new byte[0];

    public void readFromParcel(Parcel source)
    {
        // p1 and p2 travel as ints. A short widens to int on write and the cast narrows it back,
        // so any short value, e.g. -1, round-trips unchanged.
        p1=(short) source.readInt();
        p2=(short) source.readInt();
        header=new byte[source.readInt()];
        source.readByteArray(header);
        body=new byte[source.readInt()];
        source.readByteArray(body);
    }
    
    // constructor
    public ApduSend(Parcel source)
    {
        readFromParcel(source);
    }
    
    
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(p1); 
		dest.writeInt(p2); 
		dest.writeInt(header.length);
		dest.writeByteArray(header);
		dest.writeInt(body.length);
		dest.writeByteArray(body);		
	}

	public static final Parcelable.Creator<ApduSend> CREATOR 
		= new Parcelable.Creator<ApduSend>()
	{
		public ApduSend createFromParcel(Parcel in)
		{
			return new ApduSend(in);
		}
	 
		public ApduSend[] newArray(int size)
		{
			return new ApduSend[size];
		}
	 };
}
