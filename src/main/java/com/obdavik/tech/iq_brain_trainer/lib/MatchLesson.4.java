package com.obdavik.tech.iq_brain_trainer.lib;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.widget.AdapterView;
import com.obdavik.tech.utils.DragController;
import java.util.HashMap;

public class MatchLesson extends Activity implements ILesson,
		View.OnTouchListener, View.OnLongClickListener, View.OnClickListener,
		AdapterView.OnItemClickListener
{

	private MultiLevelsLessonData m_data;
	private HashMap<Integer, Integer> m_imageIdToDropId;
	private HashMap<Integer, Integer> m_imageIdToDragId;
	private DragController m_dragController;


	private boolean hasLatineLetters()
	{
		return isEnglish() || isGerman() || isDutch() || isItalian() || isFrench() || isPortoguese() || isSpanish() || isPolish();
	}

	private boolean hasAllRealAnimals()
	{
		return ! ( isFrench() || isItalian() || isJapanese() || isRussian());
	}

	private void createDragDropQuestionWithResultAndSound( String prefix, boolean isDragFirst, int level, int position, Integer soundId, Integer correctResultId, String label, Integer[] wrongReslts)
	{
		Integer[] order =new Integer[9];
		for( int i = 1; i <= 9; ++i )
		{
			int correctResultIndex = i;
			int index = 3*i;

			Integer a = image( prefix + Integer.toString(index - 2));
			Integer b = image( prefix + Integer.toString(index - 1));
			Integer c = image( prefix + Integer.toString(index));
			Integer correctRes = wrongReslts.length >= correctResultIndex ? wrongReslts[correctResultIndex-1] : 0;

			if (isDragFirst)
			{
				addDragDropPairWithResultAndSound( a, b, c, correctRes);
				order[correctResultIndex-1] = a;
			}
			else
			{
				addDragDropPairWithResultAndSound( b, a, c, correctRes);
				order[correctResultIndex-1] = b;
			}
		}
		createQuestion(level, position, label, order, correctResultId, soundId);
	}

	private void createDragDropQuestionWithSound( String prefix, boolean isDragFirst, int level, int position, Integer soundId, Integer correctResultId, String label, Integer[] wrongReslts)
	{
		Integer[] order =new Integer[9];
		for( int i = 1; i <= 9; ++i )
		{
			int correctResultIndex = i;
			int index = 2*i;

			Integer a = image( prefix + Integer.toString(index - 1));
			Integer b = image( prefix + Integer.toString(index));
			Integer correctRes = wrongReslts.length >= correctResultIndex ? wrongReslts[correctResultIndex-1] : 0;

			if (isDragFirst)
			{
				addDragDropPairWithSound( a, b, correctRes);
				order[correctResultIndex-1] = a;
			}
			else
			{
				addDragDropPairWithSound( b, a, correctRes);
				order[correctResultIndex-1] = b;
			}
		}
		createQuestion(level, position, label, order, correctResultId, soundId);
	}

	private void createDragDropQuestionWithResult( String prefix, boolean isDragFirst, int level, int position, Integer soundId, Integer correctResultId, String label)
	{
		createDragDropQuestionWithResultAndSound( prefix, isDragFirst, level, position, soundId, correctResultId, label, new Integer[]{});
	}

	private void createDragDropQuestion( String prefix, boolean isDragFirst, int level, int position, Integer soundId, Integer correctResultId, String label)
	{
		createDragDropQuestionWithSound( prefix, isDragFirst, level, position, soundId, correctResultId, label, new Integer[]{});

	}

	private int image( String key)
	{
		return m_data.m_languageService.image( key);
	}

	private Integer audio( String key)
	{
		return m_data.m_languageService.audio( key);
	}


	private boolean isJapanese()
	{
		return m_data.m_languageService.isJapanese();
	}

	private boolean isItalian()
	{
		return m_data.m_languageService.isItalian();
	}

	private boolean isSpanish()
	{
		return m_data.m_languageService.isSpanish();
	}

	private boolean isRussian()
	{
		return m_data.m_languageService.isRussian();
	}

	private boolean isGerman()
	{
		return m_data.m_languageService.isGerman();
	}

	private boolean isFrench()
	{
		return m_data.m_languageService.isFrench();
	}

	private boolean isPolish()
	{
		return m_data.m_languageService.isPolish();
	}

	private boolean isPortoguese()
	{
		return m_data.m_languageService.isPortuguese();
	}

	private boolean isDutch()
	{
		return m_data.m_languageService.isDutch();
	}

	private boolean isEnglish()
	{
		return m_data.m_languageService.isEnglish();
	}

	private boolean isArabic()
	{
		return m_data.m_languageService.isArabic();
	}

	private void addDropDragPairWithSound( int dropId, int dragId, int correctDragId)
	{
		addDropDragPairWithSound( dropId, dragId, correctDragId == 0 ? new Integer[]{} : new Integer[]{correctDragId});
	}

	private void addDragDropPairWithSound( int dropId, int dragId, int correctDragId)
	{
		addDragDropPairWithSound( dropId, dragId, correctDragId == 0 ? new Integer[]{} : new Integer[]{correctDragId});
	}

	private void addDropDragPairWithSound( int dropId, int dragId, Integer[] correctDragId)
	{
		addDragDropPairWithSound( dragId, dropId, correctDragId, Long.valueOf(300));
	}

	private void addDragDropPairWithSound( int dropId, int dragId, Integer[] correctDragId)
	{
		addDragDropPairWithSound( dropId, dragId, correctDragId, Long.valueOf(300));
	}

	private void addDragDropPairWithSound( int dropId, int dragId, Integer[] correctDragId, Long delaysAsciiCodes)
	{
		addDropDragPairWithSound( dragId, dropId, correctDragId, delaysAsciiCodes);
	}

	private void addDropDragPairWithSound( int dropId, int dragId, Integer[] correctDragId, Long delaysAsciiCodes)
	{
		addDropDragPair(dropId, dragId);
		m_dragController.setRawResource(dragId, correctDragId, delaysAsciiCodes);
	}



	private void addDropDragPairWithSound( int dropId, int dragId, Integer correctDragId, Long delaysAsciiCodes)
	{
		addDropDragPairWithSound( dropId, dragId, correctDragId == 0 ? new Integer[] {} : new Integer[]{correctDragId}, delaysAsciiCodes);
	}

	private void addDropDragPairWithSound( int dropId, int dragId, Integer correctDragId, Integer correctDragId2, Long delaysAsciiCodes)
	{
		addDropDragPairWithSound( dropId, dragId, new Integer[] {correctDragId, correctDragId2}, delaysAsciiCodes);
	}

	Integer getDropImage( Integer dropID)
	{
		return m_imageIdToDropId.containsKey(dropID) ? m_imageIdToDropId.get( dropID ) : dropID;
	}

	Integer getDragImage( Integer dragID)
	{
		return m_imageIdToDragId.containsKey(dragID) ? m_imageIdToDragId.get( dragID ) : dragID;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);

	}

}
