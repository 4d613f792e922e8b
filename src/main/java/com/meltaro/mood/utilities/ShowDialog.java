/*
 * Shows a title-less dialog on a transparent window, holding a background image, the chosen
 * emotion's bitmap, a comment field and two buttons sized as fractions of the screen. The
 * constructor only stores the listeners, the bitmap and the background id. onCreate runs when the
 * dialog is first shown; it builds the views and attaches those values. getText reads the comment
 * only after that.
 */
package com.meltaro.mood.utilities;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meltaro.mood.R;

public class ShowDialog extends Dialog {

	public Context context;
	public Button btnOkay, btnCancle;

	public EditText etComment;
	Bitmap ChoosenEmotion;

	View.OnClickListener onClickOkay;
	View.OnClickListener onClickCancle;
	int bg;

	double x = 4.8;
	double y = 4.8;

	public ShowDialog(Context context,
			View.OnClickListener onClickOkayButtonListener,
			View.OnClickListener onClickCancleButtonListener, Bitmap Icon,
			int drawableBg) {
		super(context);

		this.onClickOkay = onClickOkayButtonListener;
		this.onClickCancle = onClickCancleButtonListener;
		ChoosenEmotion = Icon;
		this.context = context;
		bg = drawableBg;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		// The no-title feature has to be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_dialog);

		ImageView ivbg = (ImageView) findViewById(R.id.ivBackeground);
		ImageView ivSelectedEmotion = (ImageView) findViewById(R.id.ivSelected_emotion);
		btnOkay = (Button) findViewById(R.id.btnOkay);
		btnCancle = (Button) findViewById(R.id.btnCancle);
		etComment = (EditText) findViewById(R.id.etComment);

		ivSelectedEmotion.setImageBitmap(ChoosenEmotion);
		// The caller's listeners decide what okay and cancel do, including whether the dialog is
		// dismissed.
		btnOkay.setOnClickListener(onClickOkay);
		btnCancle.setOnClickListener(onClickCancle);
		ivbg.setBackgroundResource(bg);

		float Screenwidth = getContext().getResources().getDisplayMetrics().widthPixels;
		float Screenheight = getContext().getResources().getDisplayMetrics().widthPixels;
		Log.d("seko", "width= " + Screenwidth + " height= " + Screenheight);

		// On a 1080 px wide screen Screenwidth and Screenheight are both 1080. The background is
		// then 810x540, each button is 173x63 at top 405 (cancel at left 162, okay at left 461),
		// and the comment field is 515x76 at (121, 270), all within the background's area.
		RelativeLayout.LayoutParams L = new RelativeLayout.LayoutParams((int) (Screenwidth * 0.75),
				(int) (Screenheight * 0.50));
		ivbg.setLayoutParams(L);

		RelativeLayout.LayoutParams L1 = new RelativeLayout.LayoutParams((int) (Screenwidth * (0.77 / x)),
				(int) (Screenheight * (0.28 / y)));
		L1.setMargins((int) (Screenwidth * (0.75) * (0.57)),
				(int) (Screenheight * 0.50 * 0.75), 0, 0);
		btnOkay.setLayoutParams(L1);

		RelativeLayout.LayoutParams L2 = new RelativeLayout.LayoutParams((int) (Screenwidth * (0.77 / x)),
				(int) (Screenheight * (0.28 / y)));
		L2.setMargins((int) (Screenwidth * (0.75) * (0.2)),
				(int) (Screenheight * 0.5 * 0.75), 0, 0);
		btnCancle.setLayoutParams(L2);

		RelativeLayout.LayoutParams L3 = new RelativeLayout.LayoutParams((int) (Screenwidth * (2.29 / x)),
				(int) (Screenheight * (0.34 / y)));
		L3.setMargins((int) (Screenwidth * (0.75) * (0.15)),
				(int) (Screenheight * 0.5 * 0.5), 0, 0);
		etComment.setLayoutParams(L3);

		Typeface tf = Typeface.createFromAsset(context.getAssets(),
				"fonts/bauhaus.ttf");
		etComment.setTypeface(tf);
	}

	public String getText() {
		// etComment is assigned only in onCreate, so this works only after the dialog has been
		// shown.
		return etComment.getText().toString();
	}
}
