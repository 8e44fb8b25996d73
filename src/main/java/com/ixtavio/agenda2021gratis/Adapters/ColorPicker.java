/*
 * Returns the colour under a touch point on an image view: the touch coordinates are scaled into
 * the bitmap's pixel grid, and the red, green and blue of up to nine surrounding pixels are
 * averaged. The view must be an ImageView holding a BitmapDrawable, or the casts fail.
 */
package com.ixtavio.agenda2021gratis.Adapters;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

public class ColorPicker {

    public static int pickColor(View view, int event_x, int event_y) throws NullPointerException {
        ImageView iv = (ImageView) view;
        Bitmap bitmap = ((BitmapDrawable) iv.getDrawable()).getBitmap();

        // map view coordinates onto bitmap coordinates
        double scale_X=(double)bitmap.getWidth()/iv.getWidth();
        double scale_Y=(double)bitmap.getHeight()/iv.getHeight();
        // The scaled coordinates are truncated toward zero. For example, a 200-pixel-wide bitmap
        // in a 100-pixel-wide view gives a scale of 2.0, so a touch at x=30 samples around bitmap
        // x=60.
        int x=(int)(event_x*scale_X);
        int y=(int)(event_y*scale_Y);


        // average the 3x3 neighbourhood, skipping pixels outside the bitmap
        int tot_r=0; int tot_g=0; int tot_b=0; int count=0;
        for(int i=x-1; i<=x+1; i++){
            for(int j=y-1; j<=y+1; j++){
                try {
                    int pixel = bitmap.getPixel(i, j);
                    int pixelR = Color.red(pixel);
                    int pixelG = Color.green(pixel);
                    int pixelB = Color.blue(pixel);
                    tot_r+=pixelR;
                    tot_g+=pixelG;
                    tot_b+=pixelB;
                    count++;
                }catch (Exception e){}
            }
        }
        // Integer division rounds the averages down. If no sampled pixel is inside the bitmap, the
        // totals stay zero and the result is opaque black.
        if(count>0){
            tot_r=tot_r/count;
            tot_g=tot_g/count;
            tot_b=tot_b/count;
            return Color.rgb(tot_r,tot_g,tot_b);
        }else return Color.rgb(tot_r,tot_g,tot_b);
    }
}
