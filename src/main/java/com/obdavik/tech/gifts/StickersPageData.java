/*
 * Holds, in public mutable fields, the six values passed to its constructor, unchanged and without
 * checks; the Integer ids may be null, unlike the primitive count and flags.
 */
package com.obdavik.tech.gifts;

public class StickersPageData 
{
	public Integer m_bg;
	public Integer m_back;
	public String  m_giftPrefix;
	public int     m_giftsNumber;
	public boolean m_isPortrait;
	public boolean m_isViewOnly;
	
	public StickersPageData(Integer bg,
                            Integer back, 
			                String giftPrefix, 
			                int giftsNumber, 
			                boolean isPortrait, 
			                boolean isViewOnly)
	{
		m_bg          = bg;
		m_back        = back;
		m_giftPrefix  = giftPrefix;
		m_giftsNumber = giftsNumber;
		m_isPortrait  = isPortrait;
		m_isViewOnly  = isViewOnly;
	}
}
