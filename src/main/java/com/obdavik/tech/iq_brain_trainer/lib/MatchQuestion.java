/*
 * Grid adapter that turns an array of image resource ids into white-card image cells that accept
 * drag-and-drop. Each cell gets its resource id as its view id, and getView uses that id to decide
 * whether a recycled view already shows this position's image. getItem and getItemId return fixed
 * placeholders, so looking an item up by position yields nothing useful.
 */
package com.obdavik.tech.iq_brain_trainer.lib;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.obdavik.tech.general.utils.ImageService;
import com.obdavik.tech.utils.DragableImageView;

public class MatchQuestion extends BaseAdapter 
{
    private Context m_context;
    private Integer[] m_gridThumbIds;
    private int m_imageWidth;
    private int m_imageHeight;

    public MatchQuestion(Context context, Integer[] gridThumbIds, int imageWidth, int imageHeight) 
    {
        m_context        = context;
        m_imageWidth     = imageWidth;
        m_imageHeight    = imageHeight;
        // Cloning the array keeps later changes to the caller's array from altering the grid.
        m_gridThumbIds   = gridThumbIds.clone();
   }

    public int getCount() 
    {
        return m_gridThumbIds.length;
    }

    public Object getItem(int position) 
    {
        return null;
    }

    public long getItemId(int position) 
    {
        return 0;
    }
    
    public int getImageWidth()
    {
    	return m_imageWidth;
    }
    
    public int getImageHeight()
    {
    	return m_imageHeight;
    }

    public View getView(int position, View convertView, ViewGroup parent) 
    {
        View myView = convertView;

        // a cell keeps its drop state: only its own position gets it back
        if ( myView != null && myView.getId() == m_gridThumbIds[position] )
        {
        	return myView;
        }
        
    	DragableImageView imageView = new DragableImageView(m_context);
    	// Padding is 5% of the width on every side: a 200-pixel cell gets 10.
    	int padding = m_imageWidth * 5 / 100;
    	imageView.setLayoutParams(new AbsListView.LayoutParams(m_imageWidth, m_imageHeight));
    	imageView.setPadding(padding, padding, padding, padding);
    	ImageService.setBackground(imageView ,R.drawable.card_white_4);
    	ImageService.setImage(imageView ,m_gridThumbIds[position]);
    	
    	// Because the id is the resource id, two positions sharing an image can each be handed the
    	// other's recycled cell.
    	imageView.setId(m_gridThumbIds[position]);
    	imageView.m_acceptDrop = true; // this is a question image which accepts drops 
    	imageView.setTag("clickable");
    	
        return imageView;
    }
}
