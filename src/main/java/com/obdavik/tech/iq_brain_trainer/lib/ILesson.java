/*
 * Interface through which shared code drives a lesson: it exposes the hosting Activity, section
 * type, complexity level and finishing or exiting state, and it addresses each question by a level
 * plus a question number for loading, icons, new-question checks and completion with a star count.
 */
package com.obdavik.tech.iq_brain_trainer.lib;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obdavik.tech.utils.ApplicationController;

import java.util.Date;

public interface ILesson {
	Activity getContext();
	void exit();
	ApplicationController.TSectionType getType();
	int getComplexityLevel();
	void setComplexityLevel(int level);
	boolean isNewQuestion(int level, int questionNumber);
	boolean isFinishing();
	boolean isExiting();
	Date getLastQuestionStartTime();
	Integer getQuestionIcon(int level, int questionNumber);
	void setIconView(int level, int questionNumber, ImageView btn);
	void loadQuestion(int level, int questionNumber);
	void loadLevelsPage(int pageNumber, boolean scrollFromLastItem);
	void addPrisesButton(RelativeLayout myLayout);
	void finishLevel(int level);
	void finishQuestion(int level, int questionNumber, int starsNumber);
	void handleTimeOut();
	void handleExitQuestion(int levelIndex);
	void purchaseFullVersion();
}
