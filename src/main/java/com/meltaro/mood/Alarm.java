/*
 * When started, the service rebuilds the chosen emotions from MoodSharedPreference, merges their
 * images into MainActivity.MyDailyMood through Util.combineEmotionImages, and shows a system-level
 * alert asking whether to share. The sharing button sets MainActivity.SharedFromService, stores
 * the bitmap as a gallery image and fires an ACTION_SEND intent carrying its URI. With no saved
 * emotions, nothing is combined or shown.
 */
package com.meltaro.mood;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.IBinder;
import android.provider.MediaStore;
import android.util.Log;
import android.view.WindowManager;

import com.meltaro.mood.emotion.Emotion;
import com.meltaro.mood.utilities.MoodSharedPreference;
import com.meltaro.mood.utilities.Util;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class Alarm extends Service {

    MoodSharedPreference sharedPrefernce;
    /**
     * Replaced with a fresh list on each start, so emotions from an earlier run never pile up.
     */
    ArrayList<Emotion> choosenEmotions = new ArrayList<Emotion>();
    @Override
    public IBinder onBind(Intent intent) {

        // Returning null means clients cannot bind; the service is only ever started.
        return null;
    }
    @Override
    public void onStart(Intent intent, int startId){

        fillChoosenEmotions();
        // Zero saved emotions skips both the image merge and the dialog, leaving MyDailyMood as it
        // was.
        if(choosenEmotions.size()!=0){
            MainActivity.MyDailyMood = Util.combineEmotionImages(this, choosenEmotions);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("New Day ... New Feeling");
            builder.setIcon(R.drawable.alert);
            builder.setMessage(" Let's Share what you felt ");
            builder.setCancelable(false);
            // The negative slot carries the sharing action, while the positive slot only
            // dismisses.
            builder.setNegativeButton("Share Now",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {

                            MainActivity.SharedFromService=true;
                            Log.d("seko", " Share now ");
                            initShareIntent(MainActivity.MyDailyMood, "haala");
                            dialog.dismiss();
                        }
                    }
            );
            builder.setPositiveButton("Not Now",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            Log.d("seko", " Not Now ");
                            dialog.dismiss();
                        }
                    }
            );

            AlertDialog alert = builder.create();

            // A Service has no activity window, so the dialog needs a system alert window type to
            // be shown at all.
            alert.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            alert.show();
        }

        Log.d("seko", "el service");


    }
    private void fillChoosenEmotions() {
        choosenEmotions = new ArrayList<Emotion>();
        sharedPrefernce = MoodSharedPreference.getInstance(this);
        // Entries are read by index from 0 up to the stored count, so the count and the indexed
        // entries must be written together.
        int ChoosesEmotionSize = sharedPrefernce.getInteger("List_Size");
        for (int i = 0; i < ChoosesEmotionSize ; i++) {
            Emotion emotionReuse = sharedPrefernce.getEmotion(i);
            choosenEmotions.add(emotionReuse);
        }
    }

    // share intent with bitmap file
    private void initShareIntent(Bitmap image,String text) {

        Uri screenshotUri=getImageUri(this,image);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // Starting an activity from a Service context requires the new task flag.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        shareIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
        shareIntent.setType("image/png");
        startActivity(shareIntent);
    }
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        // Saves the bitmap as a new gallery entry on every share and returns its content URI, or
        // null when the gallery refuses it.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return path == null ? null : Uri.parse(path);
    }

}
