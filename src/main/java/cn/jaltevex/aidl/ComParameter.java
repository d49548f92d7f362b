/*
 * Holds five serial-port settings, each as an enum, and carries them across Binder as a
 * Parcelable. Each setting is written as its ordinal in a fixed order and read back by indexing
 * the enum's values() array in that same order.
 */
package cn.jaltevex.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 串口参数
 */
public class ComParameter implements Parcelable {

	private Baudrate baudrate;
	private VerifyBit verifyBit;
	private DataBit dataBit;
	private StopBit stopBit;
	private FlowControl flowControl;

	/**
	 * Only ordinals cross the Parcel, so both sides must declare these constants in the same
	 * order. For example, an int of 4 is read back as BAUD_9600.
	 */
	public enum Baudrate {
		BAUD_115200,
		BAUD_57600,
		BAUD_38400,
		BAUD_19200,
		BAUD_9600,
		BAUD_4800,
		BAUD_2400,
		BAUD_1200,
		BAUD_600,
		BAUD_300,
		BAUD_UNKNOWN,
	}

	public enum VerifyBit {
		NONE, ODD, EVEN;
	}

	public enum DataBit {
		DATA_BIT_8,
		DATA_BIT_7,
		DATA_BIT_6,
		DATA_BIT_5;
	}

	public enum StopBit {
		STOP_BIT_1,
		STOP_BIT_2;
	}

	public enum FlowControl {
		NONE,
		RTS_CTS,
		DTR_DSR;
	}

	/**
	 * Reads the five values in the order writeToParcel writes them. An int outside an enum's range
	 * throws ArrayIndexOutOfBoundsException; for example, 3 for StopBit fails because StopBit has
	 * only 2 constants.
	 */
	public ComParameter(Parcel in){
		baudrate = Baudrate.values()[in.readInt()];
		verifyBit = VerifyBit.values()[in.readInt()];
		dataBit = DataBit.values()[in.readInt()];
		stopBit = StopBit.values()[in.readInt()];
		flowControl = FlowControl.values()[in.readInt()];
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each field becomes its ordinal; for example, FlowControl.RTS_CTS is written as 1.
		dest.writeInt(baudrate.ordinal());
		dest.writeInt(verifyBit.ordinal());
		dest.writeInt(dataBit.ordinal());
		dest.writeInt(stopBit.ordinal());
		dest.writeInt(flowControl.ordinal());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android finds the Parcelable factory through this static field named CREATOR.
	 * createFromParcel delegates to the Parcel constructor.
	 */
	public static final Creator<ComParameter> CREATOR = new Creator<ComParameter>() {
		@Override
		public ComParameter createFromParcel(Parcel in) {
			return new ComParameter(in);
		}

		@Override
		public ComParameter[] newArray(int size) {
			return new ComParameter[size];
		}
	};

}
