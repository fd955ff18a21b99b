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
	boolean isNewQuestion(int firstQuestionIndex, int lastQuestionIndex);
	boolean isFinishing();
	boolean isExiting();
	Date getLastQuestionStartTime();
	Integer getQuestionIcon(int firstQuestionIndex, int lastQuestionIndex);
	void setIconView(int firstQuestionIndex, int lastQuestionIndex, ImageView btn);
	void loadQuestion(int firstQuestionIndex, int lastQuestionIndex);
	void loadLevelsPage(int pageNumber, boolean scrollFromLastItem);
	void addPrisesButton(RelativeLayout myLayout);
	void finishLevel(int newLevelCount);
	void finishQuestion(int firstQuestionIndex, int lastQuestionIndex, int newQuestionScore);
	void handleTimeOut();
	void handleExitQuestion(int levelIndex);
	void purchaseFullVersion();
}
