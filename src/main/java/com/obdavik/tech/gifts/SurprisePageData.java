/*
 * Holds, in public mutable fields, the eleven values passed to its constructor, assigned unchanged
 * with no validation. The six Integer resource ids can be null, while the count and the two flags
 * are primitives and always have a value; the two String prefixes are kept as given.
 */
package com.obdavik.tech.gifts;

public class SurprisePageData 
{
	public Integer m_fullPageBg;
	public Integer m_prisesPageBg;
	public Integer m_prisesContainerThumbId;
	public Integer m_nextButtonThumbId;
	public Integer m_reloadButtonThumbId;
	public Integer m_homeButtonThumbId;
	public String  m_prisePrefix;
	public String  m_priseShadowPrefix;
	/**
	 * Nothing here ties this count to the prefixes or to any resources they name.
	 */
	public int     m_prisesNumber;
	public boolean m_isPortrait;
	public boolean m_isViewOnly;
	
	public SurprisePageData(Integer fullPageBg,
                            Integer prisesPageBg, 
			                Integer prisesContainerThumbId, 
			                Integer nextButtonThumbId, 
			                Integer reloadButtonThumbId, 
			                Integer homeButtonThumbId, 
			                String prisePrefix, 
			                String priseShadowPrefix,
			                int prisesNumber, 
			                boolean isPortrait, 
			                boolean isViewOnly)
	{
		m_fullPageBg           = fullPageBg;
		m_prisesPageBg         = prisesPageBg;
		m_prisesContainerThumbId = prisesContainerThumbId;
		m_nextButtonThumbId    = nextButtonThumbId;
		m_reloadButtonThumbId  = reloadButtonThumbId;
		m_homeButtonThumbId    = homeButtonThumbId;
		m_prisePrefix          = prisePrefix;
		m_priseShadowPrefix    = priseShadowPrefix;
		m_prisesNumber         = prisesNumber;
		m_isPortrait           = isPortrait;
		m_isViewOnly           = isViewOnly;
	}
}
