package com.obdavik.tech.iq_brain_trainer.lib;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.obdavik.tech.general.utils.FullPageAdListener;
import com.obdavik.tech.general.utils.ImageService;
import com.obdavik.tech.general.utils.OnActivityFinishListener;
import com.obdavik.tech.gifts.SurprisePage;
import com.obdavik.tech.gifts.SurprisePageData;
import com.obdavik.tech.monetization.AdsMediator;
import com.obdavik.tech.utils.ApplicationController;
import com.obdavik.tech.utils.DragController;
import com.obdavik.tech.utils.DragableImageView;
import com.obdavik.tech.utils.ViewAnimationService;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class MatchLesson extends Activity implements ILesson, View.OnTouchListener, View.OnLongClickListener, View.OnClickListener, AdapterView.OnItemClickListener {
    private static String[] s_prisesOnPrefix = {"gift1_", "gift2_", "gift3_", "gift4_"};
    private static String[] s_prisesOffPrefix = {"gift1_shadow_", "gift2_shadow_", "gift3_shadow_", "gift4_shadow_"};
    private static int s_lessonIndex;

    private MultiLevelsLessonData m_data;
    private Integer[][] m_questionIcon;
    private Integer[][] m_questionSound;
    private Integer[][] m_questionFeedback;
    private CMatchShapes[][] m_matchShapes;
    private boolean m_clickIsStillHandled;
    private boolean m_isFullVersion;
    private FrameLayout m_currentQuestionDragLayout;
    private DragController m_dragController;

    Timer m_animationTaskTimer = new Timer();
    private ImageView[][] m_questionIconView;
    private Date m_lastAnimationPlayTime = null;
    private int m_lastPlayedAnimationLevel = -1;
    private int m_lastPlayedAnimationQuestion = -1;
    private int m_playedAnimationCounter = 0;
    private int m_delayToNextAnimation = 0;
    private static int s_minDelayBetweenAnimations = 1000 * 10;
    private int m_playAnimationIconLevel;
    private int m_playAnimationIconQuestion;
    private static int s_maxAnimatioPlays = 9;

    boolean m_playStartLevelSound = true;
    private Date m_currentQuestionStartTime;
    private AdsMediator m_adsMediator;

    private class StickerSelectionFinishListener implements OnActivityFinishListener {
        @Override
        public void finishActivity() {
            LoadQuestionsInBetweenPage();
        }
    }

    private class StickerViewFinishListener implements OnActivityFinishListener {
        @Override
        public void finishActivity() {

            if (isAdsVersion()) {
                RelativeLayout pageLayout = (RelativeLayout) findViewById(R.id.match_layout);
                m_adsMediator.createAdaptiveBanner(pageLayout, true, getFooterHeight());
            }
        }
    }

    public boolean playIconAnimation(int level, int questionId)
    {
        Integer iconResId;
        iconResId = getQuestionIcon(level, questionId);

        ImageView iconView = m_questionIconView[level - 1][questionId - 1];
        if (iconView == null)
            return false;

        ApplicationController applicationController = m_data.m_applicationController;
        boolean playedAnimation = false;
        applicationController.isFullVersion();
        if (iconResId == image("sea_1")) {
            ViewAnimationService.replaceImageSource(iconView, image("sea_1"), image("sea_2"), image("sea_3"), 400, 6);
            playedAnimation = true;
        }
        if (iconResId == image("bms_4")) {
            ViewAnimationService.scaleAnimation(iconView, (float) 1.0, (float) 0.7, (float) 1.0, (float) 0.7, 1000, 1);
            playedAnimation = true;
        }

        if (playedAnimation) {
            m_playedAnimationCounter++;
            m_lastPlayedAnimationLevel = level;
            m_lastPlayedAnimationQuestion = questionId;

            int maxRand = 2;
            int randNum = m_data.m_randomService.rand(1, maxRand);
            m_delayToNextAnimation = s_minDelayBetweenAnimations * randNum;
            return true;
        }

        return false;
    }

    @Override
    public void setIconView(int level, int questionId, ImageView view) {
        m_questionIconView[level - 1][questionId - 1] = view;
    }


    private void startAnimationTask() {
        m_animationTaskTimer.cancel();
        m_animationTaskTimer = new Timer();
        m_animationTaskTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (m_data.m_applicationIsActive == false || m_playedAnimationCounter > s_maxAnimatioPlays)
                    return;

                int level = m_data.m_randomService.rand(1, m_data.m_levelsNum);
                int question = m_data.m_randomService.rand(1, m_data.m_levelQuestionsNum);

                if (level == m_lastPlayedAnimationLevel && question == m_lastPlayedAnimationQuestion)
                    return;

                Date now = new Date();
                if (m_lastAnimationPlayTime != null && now.getTime() - m_lastAnimationPlayTime.getTime() < m_delayToNextAnimation) {
                    return;
                }

                m_playAnimationIconLevel = level;
                m_playAnimationIconQuestion = question;
                m_handler.obtainMessage(1).sendToTarget();
            }
        }, 0, 100);
    }

    private boolean isLockedQuestion(int level, int questionId) {
        return !m_isFullVersion && m_data.m_applicationController.isQuestionForPurchase(getType(), level, questionId);
    }

    private void createQuestion(int level, int questionId, String id, Integer[] answResIds, Integer feedbackResId, Integer questionIconResId) {
        m_questionFeedback[level - 1][questionId - 1] = feedbackResId;
        m_questionIcon[level - 1][questionId - 1] = questionIconResId;
        m_matchShapes[level - 1][questionId - 1] = new CMatchShapes(answResIds, id);
    }

    private void createQuestionWithOpeningSound(int level, int questionId, String id, Integer[] answResIds, Integer feedbackResId
            , Integer questionIconResId, Integer startSoundResId) {
        createQuestion(level, questionId, id, answResIds, feedbackResId, questionIconResId);
        m_questionFeedback[level - 1][questionId - 1] = feedbackResId;
        m_questionIcon[level - 1][questionId - 1] = questionIconResId;
        m_matchShapes[level - 1][questionId - 1] = new CMatchShapes(answResIds, id);
        m_questionSound[level - 1][questionId - 1] = startSoundResId;
    }

    private void createQuestion(int level, int questionId, String id, ArrayList<Integer[]> answersSources,
                                int feedbackResId, int questionIconResId) {
        m_questionFeedback[level - 1][questionId - 1] = feedbackResId;
        m_questionIcon[level - 1][questionId - 1] = questionIconResId;
        m_matchShapes[level - 1][questionId - 1] = new CMultiOptionsMatchShapes(answersSources, id);
    }

    class QuestionCurrentAdListener implements FullPageAdListener {
        @Override
        public void onOpen() {

        }

        @Override
        public void onClose() {

            loadQuestion(m_data.m_currentLevel, m_data.m_currentQuestionNumber);
        }
    }

    class QuestionNextAdListener implements FullPageAdListener {
        @Override
        public void onOpen() {
        }

        @Override
        public void onClose() {
            loadQuestion(m_data.m_currentLevel, m_data.m_currentQuestionNumber + 1);
        }
    }

    class QuestionHomeAdListener implements FullPageAdListener {
        @Override
        public void onOpen() {
        }

        @Override
        public void onClose() {
            loadLevelsPage(m_data.m_currentLevel, false);
        }
    }

    private class CMatchShapes {
        public Integer[] m_shapes = null;
        public String m_questionId;

        public CMatchShapes(String id) {
            m_questionId = id;
        }

        public CMatchShapes(Integer[] shapes, String id) {
            m_shapes = shapes;
            m_questionId = id;
        }
    }

    private class CMultiOptionsMatchShapes extends CMatchShapes {
        public CMultiOptionsMatchShapes(ArrayList<Integer[]> shapes, String id) {
            super(id);
            m_shapes = new Integer[shapes.size()];
            int index = 0;
            for (Integer[] answersSources : shapes) {
                int maxRand = answersSources.length;
                int randNum = m_data.m_randomService.rand(1, maxRand);
                m_shapes[index] = answersSources[randNum - 1];
                index++;
            }
        }
    }

    @Override
    public void loadLevelsPage(int currentLevel, boolean fadingLevelImage) {

        RelativeLayout textBgLayout = (RelativeLayout) findViewById(R.id.match_layout);
        m_data.loadLevelsPage(textBgLayout, image("questions_bg"), 2, 4, 3, currentLevel, fadingLevelImage, false);
    }

    @Override
    public void handleExitQuestion(int level) {
        m_currentQuestionStartTime = null;
        m_data.endTimer();
        loadLevelsPage(level, false);
    }

    @Override
    public Integer getQuestionIcon(int level, int questionId) {

        return m_questionIcon[level - 1][questionId - 1];
    }

    private boolean startSelection() {
        boolean clickOnMatch = true;

        // a previous click is still being handled
        if (m_clickIsStillHandled) {
            return false;
        }

        m_clickIsStillHandled = true;
        return clickOnMatch;
    }

    private void endSelection() {
        m_clickIsStillHandled = false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int matchPosition, long id) {
        // not ready for user action
        if (m_currentQuestionDragLayout.getChildCount() == 0)
            return;

        // validate click
        if (!startSelection())
            return;

        DragableImageView selectioSelector = null;

        // the last child of the drag layout is the item to be matched
        int stickerElementPosition = m_currentQuestionDragLayout.getChildCount() - 1;
        selectioSelector = (DragableImageView) m_currentQuestionDragLayout.getChildAt(stickerElementPosition);

        final DragableImageView clickedView = ((DragableImageView) v);
        if (!clickedView.m_acceptDrop || !selectioSelector.m_enableDrag) {
            endSelection();
            return;
        }

        startDrag(selectioSelector);

        boolean correctPair = selectioSelector.getDropId() == clickedView.getId();
        if (correctPair) {

            clickedView.setTag(matchPosition);
            clickedView.m_acceptDrop = false;
            selectioSelector.onDropCompleted(clickedView, true);
            endSelection();
        }
        else {
            clickedView.setBackgroundResource(R.drawable.incorrect_answer_bg);
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // restore to clean state
                    Integer background = clickedView.m_acceptDrop ? R.drawable.card_white_4 : m_dragController.getDropBackgroundImageId();
                    clickedView.setBackgroundResource(background);
                }
            }, 1000);

            handler.post(new Runnable() {
                @Override
                public void run() {
                    MediaPlayer mediaPlayer = m_data.m_examAudioPlayer.playIncorrectPeeb();
                    if (mediaPlayer != null) {
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                mp.release();
                                endSelection();
                            }
                        });
                    }
                    else {
                        endSelection();
                    }
                }
            });
        }

        m_dragController.cancelDrag();
    }

    @Override
    public void addPrisesButton(RelativeLayout pageLayout) {
        int buttonHeight = getHeaderHeight() * 8 / 10;
        int rightMargin = m_data.m_displayService.getRegularSideMargin() * 3 / 10;
        int xPos = m_data.m_displayService.getWidth() - buttonHeight - rightMargin;
        ImageView giftsButton = ImageService.addImageWithWidthToLayout(R.drawable.awd_icn_2, buttonHeight, pageLayout,
                xPos, rightMargin, rightMargin, 0, -1, null);

        giftsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_data.m_examAudioPlayer.playClickExit();

                Integer giftsBg = R.drawable.questions_bg;
                Integer stickerBg = R.drawable.feedback_pop_up;
                Integer giftsFrame = R.drawable.feedback_example;
                Integer forwardImageId = R.drawable.fwd;
                Integer replyImageId = R.drawable.reply;
                Integer homeImageId = R.drawable.home;
                String giftsPrefix = s_prisesOnPrefix[s_lessonIndex];
                String giftsShadowPrefix = s_prisesOffPrefix[s_lessonIndex];
                SurprisePageData data = new SurprisePageData(giftsBg, stickerBg,
                        giftsFrame, forwardImageId, replyImageId, homeImageId, giftsPrefix, giftsShadowPrefix,
                        16, true, true);
                String lesson = MultiLevelsLessonData.s_currentSectionType.toString();
                SurprisePage levelView = new SurprisePage(lesson, MatchLesson.this, m_data.m_applicationController.m_languageService,
                        R.id.match_layout, R.layout.match, data, null, null, null);
                levelView.Show();
            }
        });
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void handleTimeOut() {
        m_playStartLevelSound = false;
        loadQuestion(m_data.m_currentLevel, m_data.m_currentQuestionNumber);
    }

    @Override
    public Date getLastQuestionStartTime() {
        return m_currentQuestionStartTime;
    }

    public static void setCurrentSectionType(ApplicationController.TSectionType sectionType) {
        MultiLevelsLessonData.setCurrentSectionType(sectionType);
        switch (sectionType) {
            case ABC_MATH:
                s_lessonIndex = 0;
                break;
            case ANIMALS_WORLD:
                s_lessonIndex = 1;
                break;
            case BASIC_SKILLS:
                s_lessonIndex = 2;
                break;
            case ADVANCED_SKILLS:
                s_lessonIndex = 3;
                break;
            default:
                s_lessonIndex = 0;
                break;
        }
    }

    private int getGiftsNumber() {
        return 28;
    }

    protected String getGiftPrefix() {
        return "un_sti_";
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    @Override
    public void setComplexityLevel(int complexityLevel) {

    }

    @Override
    public int getComplexityLevel() {
        return 0;
    }

    @Override
    public void purchaseFullVersion() {
        m_data.m_applicationController.purchaseFullVersion(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean isExiting() {
        return false;
    }

    @Override
    public boolean isNewQuestion(int level, int questionId) {
        return false;
    }

}
