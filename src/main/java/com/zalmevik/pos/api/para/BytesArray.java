/*
 * Wraps one byte array for passing through a Parcel, written as its length followed by its bytes
 * and read back the same way.
 */
package com.zalmevik.pos.api.para;

import android.os.Parcel;
import android.os.Parcelable;

public class BytesArray implements Parcelable {
    /**
     * Starts empty, so an object from the no-argument constructor writes a zero length and an
     * empty array.
     */
    private byte	data[]=new byte[0];
    
    // constructor
    public BytesArray()
    {
    }
    
    public void readFromParcel(Parcel source)
    {
        data=new byte[source.readInt()];
        source.readByteArray(data);
    }
    
    public BytesArray(Parcel source)
    {
        readFromParcel(source);
    }
    
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(data.length);
		dest.writeByteArray(data);		
	}

	public static final Parcelable.Creator<BytesArray> CREATOR 
		= new Parcelable.Creator<BytesArray>()
	{
		public BytesArray createFromParcel(Parcel in)
		{
			return new BytesArray(in);
		}
	 
		public BytesArray[] newArray(int size)
		{
			return new BytesArray[size];
		}
	 };

}
