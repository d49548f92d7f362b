/*
 * Carries three byte arrays through a Parcel, each written as its length then its bytes, in the
 * order track1, track2, track3, and read back in that order. getTrack picks one by a 1-based
 * index.
 */
package com.zalmevik.pos.api.para;

import android.os.Parcel;
import android.os.Parcelable;

public class TrackResult implements Parcelable {
    /**
     * The fields start empty so that writeToParcel works on an object that was never read from a
     * Parcel.
     */
    private byte	track1[]=new byte[0];
    private byte	track2[]=new byte[0];
    private byte	track3[]=new byte[0];
    
    // constructor
    public TrackResult()
    {
    }
    
    public void readFromParcel(Parcel source)
    {
        track1=new byte[source.readInt()];
        source.readByteArray(track1);

        track2=new byte[source.readInt()];
        source.readByteArray(track2);

        track3=new byte[source.readInt()];
        source.readByteArray(track3);
    }
    
    public TrackResult(Parcel source)
    {
        readFromParcel(source);
    }    
    
    /**
     * Indexes 1 to 3 return the stored array itself. Any other index, such as 0 or 4, yields a new
     * empty array rather than null.
     */
    public byte[] getTrack(int idx) {
    	switch(idx) {
    	case 1: return track1; 
    	case 2: return track2; 
    	case 3: return track3; 
    	default: return new byte[0];
    	}
    }
    
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(track1.length);
		dest.writeByteArray(track1);		
		dest.writeInt(track2.length);
		dest.writeByteArray(track2);		
		dest.writeInt(track3.length);
		dest.writeByteArray(track3);		
	}

	public static final Parcelable.Creator<TrackResult> CREATOR 
		= new Parcelable.Creator<TrackResult>()
	{
		public TrackResult createFromParcel(Parcel in)
		{
			return new TrackResult(in);
		}
	 
		public TrackResult[] newArray(int size)
		{
			return new TrackResult[size];
		}
	 };
}
