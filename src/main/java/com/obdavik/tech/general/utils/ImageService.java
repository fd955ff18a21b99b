/*
 * Static helpers that add ImageViews to layouts and compute view sizes from a drawable's own
 * proportions. Each picture is set as the view's background, so it fills the size the layout
 * params give. The size helpers scale one side of a drawable by the other, or by a background
 * drawable, using integer arithmetic that truncates.
 */
package com.obdavik.tech.general.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class ImageService
{
    // the picture is the view's background, so callers can swap it or run it as an animation
    public static ImageView addImageWithWidthToLayout(int imageId,
                                                      int width,
                                                      RelativeLayout layout,
                                                      int leftMargin,
                                                      int topMargin,
                                                      int rightMargin,
                                                      int bottomMargin,
                                                      int rule,
                                                      View.OnClickListener clickListener)
    {
        Context context = layout.getContext();
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundResource(imageId);
        // The height keeps the drawable's aspect ratio for the given width; see getScalledHeight.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, getScalledHeight(context, imageId, width));
        params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
        // -1 means no rule. Any other value is a RelativeLayout rule, such as ALIGN_PARENT_BOTTOM.
        if (rule != -1)
            params.addRule(rule);
        layout.addView(imageView, params);
        // The listener is attached after the view is added, and a null listener leaves the view
        // unclickable.
        if (clickListener != null)
            imageView.setOnClickListener(clickListener);
        return imageView;
    }

    public static ImageView addImageToLinearLayout(int imageId,
                                                   int width,
                                                   int height,
                                                   int leftMargin,
                                                   int topMargin,
                                                   int rightMargin,
                                                   int bottomMargin,
                                                   LinearLayout layout)
    {
        // Same as addImageToLayout; both take a LinearLayout.
        return addImageToLayout(imageId, width, height, leftMargin, topMargin, rightMargin, bottomMargin, layout);
    }

    public static ImageView addImageToLayout(int imageId,
                                             int width,
                                             int height,
                                             int leftMargin,
                                             int topMargin,
                                             int rightMargin,
                                             int bottomMargin,
                                             LinearLayout layout)
    {
        ImageView imageView = new ImageView(layout.getContext());
        imageView.setBackgroundResource(imageId);
        // Sizes are fixed pixels here, unlike addImageWithWidthToLayout, which derives the height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
        layout.addView(imageView, params);
        return imageView;
    }

    /**
     * Example: a 200 by 100 drawable at width 300 gives 300 * 100 / 200 = 150. Multiplying first
     * keeps precision before the truncating division.
     */
    public static int getScalledHeight(Context context, int imageId, int width)
    {
        Drawable image = context.getDrawable(imageId);
        return width * image.getIntrinsicHeight() / image.getIntrinsicWidth();
    }

    public static int getScalledWidth(Context context, int imageId, int height)
    {
        Drawable image = context.getDrawable(imageId);
        // Mirror of getScalledHeight: a 200 by 100 drawable at height 50 gives 100.
        return height * image.getIntrinsicWidth() / image.getIntrinsicHeight();
    }

    // the pictures are drawn for their background: the image keeps its share of the background's size
    public static int getImageWidthOnBackground(Context context, int imageId, int backgroundId, int backgroundWidth)
    {
        // Example: a 400 wide image on a 1600 wide background shown 1080 wide gives 1080 * 400 /
        // 1600 = 270.
        return backgroundWidth * context.getDrawable(imageId).getIntrinsicWidth()
                / context.getDrawable(backgroundId).getIntrinsicWidth();
    }

    public static int getImageHeightOnBackground(Context context, int imageId, int backgroundId, int backgroundHeight)
    {
        return backgroundHeight * context.getDrawable(imageId).getIntrinsicHeight()
                / context.getDrawable(backgroundId).getIntrinsicHeight();
    }

    public static int getImageThumbId(Context context, String imageName)
    {
        // getIdentifier answers 0 when no drawable has that name.
        return context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
    }

    public static void setBackground(View view, int imageId)
    {
        view.setBackgroundResource(imageId);
    }

    public static void setImage(ImageView view, int imageId)
    {
        // Unlike setBackground, this sets the view's content, which is drawn by its scale type.
        view.setImageResource(imageId);
    }
}
