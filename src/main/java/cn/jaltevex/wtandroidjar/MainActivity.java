/*
 * Test screen that drives an RF card reader and two printer paths from buttons. One button toggles
 * a Runnable that the main-thread Handler reruns every second, showing a running count with the
 * card holder's name, the card number, or a failure text. onPause cancels it and onResume restarts
 * it when the reading flag is still set. The other buttons either reuse the single PrintSession
 * built from the USB product and vendor ids or build a JaltevexPrinter on a serial device at 38400
 * baud.
 */
package cn.jaltevex.wtandroidjar;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class MainActivity extends Activity {
	static final int PRODUCT_ID = 4348;
	static final int VENDOR_ID = 5584;
	
	PrintSession printSession = new PrintSession(PRODUCT_ID, VENDOR_ID);
	RFReader rfReader = new RFReader();
	private Handler handler = new Handler();
	
	private Runnable cardPoller = new Runnable() {
		@Override
		public void run() {
			
			EditText editText = (EditText)findViewById(R.id.editText1);
			long cardNumber;
			
			// -1 is the no-card result. Any other value leads to a user-info read, falling back to
			// showing the number when that read returns null.
			cardNumber = rfReader.readCardNumber();
			
			if (cardNumber == -1)
			{
				editText.setText(String.valueOf(readCount++) + "寻卡失败");
			}
			else
			{
				RFReader.CardUserInfo cardUserInfo;
				cardUserInfo = rfReader.readCardUserInfo();
				
				if (null != cardUserInfo)
				{
					editText.setText(String.valueOf(readCount++) + cardUserInfo.userName);
				}
				else
				{
					editText.setText(String.valueOf(readCount++) + cardNumber);
				}
				
				Log.i("cardnumber", String.valueOf(cardNumber));
			}
			
			// Reposting itself is what keeps polling going, and removeCallbacks in btnClick or
			// onPause ends the chain.
			handler.postDelayed(this, 1000);
		}
	};
	
	/**
	 * Survives pause and resume, so onResume knows whether to restart polling.
	 */
	boolean reading = false;
	int readCount = 0;
	
	public void btnClick(View v)
	{
		switch (v.getId()) {
		case R.id.button3:
			Button button = (Button)findViewById(R.id.button3);
			
			if (!reading)
			{
				handler.postDelayed(cardPoller, 1000);
				button.setText("停止读卡");
			}
			else
			{
				handler.removeCallbacks(cardPoller);
				button.setText("开始读卡");
			}
			
			// Flipped after the branch, so the branch tests the state from before this press.
			reading = !reading;
			break;
			
		case R.id.button2:
			// Each of these cases builds a new JaltevexPrinter on the same serial path and speed;
			// printSession is the one object kept across presses.
			JaltevexPrinter jaltevexPrinter = new JaltevexPrinter("/dev/ttySAC1", ComIO.Baudrate.BAUD_38400);
			boolean online = jaltevexPrinter.checkStatus();
			Log.i("printerstatue", String.valueOf(online));
			break;
			
		case R.id.button4:
			// Initializes the session before this print and status check, while the button5 and
			// Button03 cases print without initializing again.
			printSession.initialize();
			printSession.printText("test1234", "gb2312");
			boolean status = printSession.checkStatus();
			Log.i("status", String.valueOf(status));
			break;
			
		case R.id.button5:
			printSession.printText("测试test1234", "gb2312");
			break;
			
		case R.id.Button01:
			JaltevexPrinter printer = new JaltevexPrinter("/dev/ttySAC1", ComIO.Baudrate.BAUD_38400);
			printer.printBitmap("/sdcard/lion.bmp", 0, 0);
			break;
			
		case R.id.Button03:
			printSession.printText("123abc测试", "gb2312");
			break;
			
		case R.id.Button02:
			((TextView)findViewById(R.id.editText1)).getText().toString();
			JaltevexPrinter device = new  JaltevexPrinter("/dev/ttySAC1", ComIO.Baudrate.BAUD_38400);
			
			// Chinese mode is cancelled first so the following lines, sent with the vietnam
			// encoding name, can cover letters, tone marks, punctuation and box-drawing symbols.
			// Three blank lines are fed at the end.
			device.cancelChineseMode();
			device.printText("Chào các bạn Jaltevex !", "vietnam");
			device.printText("điều đó có nghĩa rằng tất cả tiếng việt không thể được", "vietnam");
			device.printText("a ă â d e ê i o ô ó u ư y h p w", "vietnam");
			device.printText("á ắ ấ đ é ế í ó ố ớ ú ứ ý j q x", "vietnam");
			device.printText("à ằ ầ b è ề ì ò ồ ờ ù ừ ỳ k r z", "vietnam");
			device.printText("ả ẳ ẩ c ẻ ể ỉ ỏ ổ ở ủ ử ỷ l s  ", "vietnam");
			device.printText("ấ ẵ ẫ f ẽ ễ ĩ õ ỗ ỡ ũ ữ ỹ m t _", "vietnam");
			device.printText("ạ ặ ậ g ẹ ệ ị ọ ộ ợ ụ ự ỵ n v \\", "vietnam");
			
			device.printText("A Ă Â D E Ê I O Ô Ơ U  Ư Y H P W", "vietnam");
			device.printText("Á Ắ Ấ Đ É Ế Í Ó Ố Ớ Ú Ứ Ý J Q X", "vietnam");
			device.printText("À Ằ Ẩ B È Ề Ì Ò Ồ Ờ Ù Ừ Ỳ K R Z", "vietnam");
			device.printText("Ả Ẳ Ẩ C Ẻ Ể Ỉ Ỏ Ổ Ở Ủ Ử Ỷ L S ", "vietnam");
			device.printText("Ã Ẵ Ẫ F Ẽ Ễ Ĩ Õ Ỗ Ỡ Ũ Ữ Ỹ M T ^", "vietnam");
			device.printText("Ạ Ặ Ậ G Ẹ Ệ Ị Ọ Ộ Ợ Ụ Ự Ỵ N V ~", "vietnam");
			
			device.printText("! \" # $ % & ' ( ) * + , - . / @", "vietnam");
			device.printText("0 1 2 3 4 5 6 7 8 9 : ; < = > ?", "vietnam");
			device.printText("│┤ ┐ └ ┴ ┬ ├ ─ ┼ ┘┌⌐ ¬ { | }", "vietnam");
			device.printText("[ ± ≥ ≤ ] ∙ ° ≈ ÷ Φ Σ ½ ¾ ₫ © ® ", "vietnam");
			
			device.feedLines(3);
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (reading)
		{
			handler.postDelayed(cardPoller, 1000);
		}
	}

	@Override
	protected void onPause() {
		handler.removeCallbacks(cardPoller);
		super.onPause();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

}
