/*
 * Fills a fragment's views with values from the shared static FirstActivity.config map and the
 * FirstActivity.fourItem list, and wires its buttons to actions. One button opens DownActivity.
 * Two identical listeners send a config value through a system chooser. One measures and then
 * clears the app cache on a background task. Four item rows each either open BrowserActivity or
 * start an Intent on a URI taken from their item. Every key, action and label is produced at run
 * time by a static stringDecrypt helper that XOR-chains decoded bytes.
 */
package com.app.media.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.app.ui.BrowserActivity;
import com.app.ui.DownActivity;
import com.app.ui.FirstActivity;
import com.app.media.base.BaseFragment;
import com.app.xx1rjk33.databinding.FragmentFourBinding;
import com.app.xx1rjk33.utils.BackgroundTask;
import com.app.xx1rjk33.utils.DataCleanManager;
import com.app.xx1rjk33.utils.Utils;

public class FourFragment extends BaseFragment<FragmentFourBinding> {
   /**
    * Written on the UI thread just before the clear task starts and read back in its
    * onPostExecute, so the toast reports the size measured before clearing.
    */
   private String cacheSize;

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentFourBinding b, FragmentActivity fragmentActivity) {
        // A key missing from config yields null, which String.valueOf turns into the literal text
        // "null" rather than throwing.
        b.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 11))));
        b.subtitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 11))));
        b.name.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 11))));
        b.content.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 11))));
        b.size.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 11))));
        // The first card gets radius 12 on the first two corner arguments and 0 on the last two,
        // while the second card gets 24 on all four.
        Utils.CardViewShape(context, b.cardOne, 12, 12, 0, 0);
        Utils.CardViewShape(context, b.cardTwo, 24, 24, 24, 24);
        
        b.one.setOnClickListener(this::onDownloadsClick);
   	    // Builds an Intent from config values and wraps it in a chooser, so the user picks the
   	    // receiving app; an identical listener is attached to iconCard below.
   	    b.two.setOnClickListener(view -> {
   		Intent iii = new Intent();
		    iii.setAction(stringDecrypt("", 11));
		    iii.putExtra(stringDecrypt("", 11), String.valueOf(FirstActivity.config.get(stringDecrypt("", 11))));
		    iii.setType(stringDecrypt("", 11));
		    Intent chooser = Intent.createChooser(iii, stringDecrypt("", 11));
		    startActivity(chooser);
          
      });

       b.three.setOnClickListener(this::onClearCacheClick);

         // Rows are filled in order 0 to 3, so a fourItem shorter than four entries stops at the
         // first missing index: earlier rows stay filled, and later rows keep their layout text
         // and get no click listener.
         try {
      	b.oneName.setText(String.valueOf(FirstActivity.fourItem.get(0).get(stringDecrypt("", 11))));
      	b.oneContent.setText(String.valueOf(FirstActivity.fourItem.get(0).get(stringDecrypt("", 11))));
	// Each listener is attached only after its item was read successfully, so the click handlers
	// can index fourItem without their own bounds check.
	b.itemOne.setOnClickListener(this::onItemOneClick);
      	
      	b.twoName.setText(String.valueOf(FirstActivity.fourItem.get(1).get(stringDecrypt("", 11))));
      	b.twoContent.setText(String.valueOf(FirstActivity.fourItem.get(1).get(stringDecrypt("", 11))));
	b.itemTwo.setOnClickListener(this::onItemTwoClick);
      	
      	b.threeName.setText(String.valueOf(FirstActivity.fourItem.get(2).get(stringDecrypt("", 11))));
      	b.threeContent.setText(String.valueOf(FirstActivity.fourItem.get(2).get(stringDecrypt("", 11))));
	b.itemThree.setOnClickListener(this::onItemThreeClick);
      	
      	b.fourName.setText(String.valueOf(FirstActivity.fourItem.get(3).get(stringDecrypt("", 11))));
      	b.fourContent.setText(String.valueOf(FirstActivity.fourItem.get(3).get(stringDecrypt("", 11))));
	b.itemFour.setOnClickListener(this::onItemFourClick);
      	
         } catch (IndexOutOfBoundsException | NullPointerException e) {
         	e.printStackTrace();
         }
         
         b.iconCard.setOnClickListener(view -> {
	Intent iii = new Intent();
				    iii.setAction(stringDecrypt("", 11));
				    iii.putExtra(stringDecrypt("", 11), String.valueOf(FirstActivity.config.get(stringDecrypt("", 11))));
				    iii.setType(stringDecrypt("", 11));
				    Intent chooser = Intent.createChooser(iii, stringDecrypt("", 11));
				    startActivity(chooser);
         });
    }
    /**
     * Nothing is deferred here; all setup happens eagerly in onInitView.
     */
    @Override
    public void lazyLoad() {
    }


    /**
     * Color.parseColor throws IllegalArgumentException on an unparseable colour string, and the
     * gradient runs from the top-left to the bottom-right corner.
     */
    private void setGradientDrawable(View view, String startColorStr, String endColorStr) {
        view.setBackground(new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[] {
                Color.parseColor(startColorStr), Color.parseColor(endColorStr)}));
    }

   private void onDownloadsClick (View view) {
      startActivity(new Intent(context, DownActivity.class));
   }

   public void onClearCacheClick (View view) {
try {
// The size is taken before clearing, so the later toast shows how much was freed; any failure here
// is rethrown unchecked and aborts the click before the dialog appears.
cacheSize = DataCleanManager.getTotalCacheSize(context);
} catch (Exception e) {
throw new RuntimeException(e);
}
Utils.LoadingDialog(context);

// doInBackground runs the deletion off the UI thread, and onPostExecute then closes the dialog and
// shows the toast.
new BackgroundTask(context)
{

// Decodes a hex-encoded, XOR-chained string (variant used for the cache toast).
public static String stringDecrypt(String encode, int key){
	try {
		int num = (int) encode.length() / 2;
		char[] charArr = encode.toCharArray();
		byte[] b = new byte[num];
		for (int i = 0; i < num; i++) {
			int char1 = "".indexOf(charArr[i * 2]) << 4;
			char1 |= "".indexOf(charArr[i * 2 + 1]);
			b[i] = (byte) char1;
		}
		// Inside this anonymous class, calls to stringDecrypt resolve to this variant, so the
		// toast's key 109 becomes 0x1b ^ 109 = 118.
		key = 0x1b ^ key;
		int num1 = 0x2c ^ b[0];
		b[0] = (byte) num1;
		for (int j = 1; j < num; j++) {
			num1 = num1 ^ b[j] ^ key;
			b[j] = (byte) num1;
		}
		return new String(b , "");
	} catch (Exception e) {
		e.printStackTrace();
		return "";
	}
}

@Override
public void doInBackground()
{
DataCleanManager.clearAllCache(FourFragment.this.context);
}

@Override
public void onPostExecute()
{
// This closes the dialog held in the static Utils.loadDialog field, the same shared field used by
// the LoadingDialog call made before the task started.
Utils.loadDialog.dismiss();
Toast.makeText(FourFragment.this.context, stringDecrypt("", 109) + cacheSize, Toast.LENGTH_SHORT).show();
}
}.execute();
   }

   /**
    * If the item's field matches the decoded constant, the row opens the in-app BrowserActivity
    * with two extras from the item; otherwise the field is parsed as a URI and handed to an Intent
    * with a decoded action.
    */
   void onItemOneClick (View view) {
         if (String.valueOf(FirstActivity.fourItem.get(0).get(stringDecrypt("", 11))).equals(stringDecrypt("", 11))) {
            Intent intent = new Intent(context, BrowserActivity.class);
                                intent.putExtra(stringDecrypt("", 11), String.valueOf(FirstActivity.fourItem.get(0).get(stringDecrypt("", 11))));
                                intent.putExtra(stringDecrypt("", 11), String.valueOf(FirstActivity.fourItem.get(0).get(stringDecrypt("", 11))));
                                startActivity(intent);
            
         } else {
            // Failures such as no activity being able to handle the URI are printed and swallowed,
            // so the tap simply does nothing.
            try {
                Uri uri = Uri.parse(String.valueOf(FirstActivity.fourItem.get(0).get(stringDecrypt("", 11))));
                Intent i = new Intent();
                i.setAction(stringDecrypt("", 11));
                i.setData(uri);
                startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
                
            }
            
         }
   }

   /**
    * Same logic as onItemOneClick, applied to fourItem index 1.
    */
   public void onItemTwoClick (View view) {
         if (String.valueOf(FirstActivity.fourItem.get(1).get(stringDecrypt("", 11))).equals(stringDecrypt("", 11))) {
         	Intent intent = new Intent(context, BrowserActivity.class);
                                intent.putExtra(stringDecrypt("", 11), String.valueOf(FirstActivity.fourItem.get(1).get(stringDecrypt("", 11))));
                                intent.putExtra(stringDecrypt("", 11), String.valueOf(FirstActivity.fourItem.get(1).get(stringDecrypt("", 11))));
                                startActivity(intent);
         } else {
            try {
                Uri uri = Uri.parse(String.valueOf(FirstActivity.fourItem.get(1).get(stringDecrypt("", 11))));
                Intent i = new Intent();
                i.setAction(stringDecrypt("", 11));
                i.setData(uri);
                startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
                
            }
         }
   }

   /**
    * Same logic as onItemOneClick, applied to fourItem index 2.
    */
   public void onItemThreeClick (View view) {
         if (String.valueOf(FirstActivity.fourItem.get(2).get(stringDecrypt("", 11))).equals(stringDecrypt("", 11))) {
         	Intent intent = new Intent(context, BrowserActivity.class);
                                intent.putExtra(stringDecrypt("", 11), String.valueOf(FirstActivity.fourItem.get(2).get(stringDecrypt("", 11))));
                                intent.putExtra(stringDecrypt("", 11), String.valueOf(FirstActivity.fourItem.get(2).get(stringDecrypt("", 11))));
                                startActivity(intent);
         } else {
            try {
                Uri uri = Uri.parse(String.valueOf(FirstActivity.fourItem.get(2).get(stringDecrypt("", 11))));
                Intent i = new Intent();
                i.setAction(stringDecrypt("", 11));
                i.setData(uri);
                startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
                
            }
         }
   }

   /**
    * Same logic as onItemOneClick, applied to fourItem index 3.
    */
   private void onItemFourClick (View view) {
         if (String.valueOf(FirstActivity.fourItem.get(3).get(stringDecrypt("", 11))).equals(stringDecrypt("", 11))) {
            Intent intent = new Intent(context, BrowserActivity.class);
                                intent.putExtra(stringDecrypt("", 11), String.valueOf(FirstActivity.fourItem.get(3).get(stringDecrypt("", 11))));
                                intent.putExtra(stringDecrypt("", 11), String.valueOf(FirstActivity.fourItem.get(3).get(stringDecrypt("", 11))));
                                startActivity(intent);
         } else {
            try {
                Uri uri = Uri.parse(String.valueOf(FirstActivity.fourItem.get(3).get(stringDecrypt("", 11))));
                Intent i = new Intent();
                i.setAction(stringDecrypt("", 11));
                i.setData(uri);
                startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
                
            }
         } 
   }
   
// Decodes a hex-encoded, XOR-chained string.
public static String stringDecrypt(String encode, int key){
	try {
		// Each pair of input characters becomes one byte, with the first character giving the high
		// four bits and the second the low four; an odd trailing character is dropped.
		int num = (int) encode.length() / 2;
		char[] charArr = encode.toCharArray();
		byte[] b = new byte[num];
		for (int i = 0; i < num; i++) {
			int char1 = "".indexOf(charArr[i * 2]) << 4;
			char1 |= "".indexOf(charArr[i * 2 + 1]);
			b[i] = (byte) char1;
		}
		// With the key 11 used throughout this class, the effective key is 2 ^ 11 = 9.
		key = 2 ^ key;
		int num1 = 1 ^ b[0];
		b[0] = (byte) num1;
		// Each output byte is the previous output XOR the current raw byte XOR the key. For
		// example, with key 9, a previous output of 0x40 and a raw byte of 0x20, the result is
		// 0x40 ^ 0x20 ^ 9 = 0x69.
		for (int j = 1; j < num; j++) {
			num1 = num1 ^ b[j] ^ key;
			b[j] = (byte) num1;
		}
		return new String(b , "");
	} catch (Exception e) {
		e.printStackTrace();
		// Any exception during decoding, including an unknown charset name, yields an empty
		// string, so callers receive "" instead of a failure.
		return "";
	}
}

}
