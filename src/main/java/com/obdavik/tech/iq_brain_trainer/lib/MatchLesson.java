package com.obdavik.tech.iq_brain_trainer.lib;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obdavik.tech.general.utils.AnalyticsLogger;
import com.obdavik.tech.general.utils.FullPageAdListener;
import com.obdavik.tech.general.utils.ImageService;
import com.obdavik.tech.general.utils.KidsFriendlyClickListener;
import com.obdavik.tech.general.utils.RandomService;
import com.obdavik.tech.gifts.SurprisePage;
import com.obdavik.tech.gifts.SurprisePageData;
import com.obdavik.tech.monetization.AdsMediator;
import com.obdavik.tech.utils.DragController;
import com.obdavik.tech.utils.DragLayer;
import com.obdavik.tech.utils.DragableImageView;
import com.google.android.gms.ads.AdSize;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.concurrent.Callable;

public class MatchLesson extends Activity implements ILesson, View.OnTouchListener, View.OnLongClickListener, View.OnClickListener, AdapterView.OnItemClickListener {

    class QuestionCurrentAdListener implements FullPageAdListener {
        @Override
        public void onClose() {
            loadQuestion(m_data.m_currentLevel , m_data.m_currentQuestionNumber);
        }

        @Override
        public void onOpen() {
        }
    }

    class QuestionNextAdListener implements FullPageAdListener {
        @Override
        public void onClose() {
            loadQuestion(m_data.m_currentLevel, m_data.m_currentQuestionNumber + 1);
        }

        @Override
        public void onOpen() {
        }
    }

    class QuestionHomeAdListener implements FullPageAdListener {
        @Override
        public void onClose() {
            loadLevelsPage(m_data.m_currentLevel, false);
        }

        @Override
        public void onOpen() {
        }
    }

    // Nested
    private class CMatchShapes{
        public CMatchShapes(String questionId){
            m_shapes = null;
            m_questionId = questionId;
        }
        public CMatchShapes(Integer[] shapes , String questionId){
            m_shapes = shapes;
            m_questionId = questionId;
        }
        public String m_questionId;
        public Integer[] m_shapes;
    }
    // Members
    private static String[] s_prisesOnPrefix={"gift1_", "gift2_", "gift3_", "gift4_"};
    private static String[] s_prisesOffPrefix={"gift1_shadow_", "gift2_shadow_", "gift3_shadow_", "gift4_shadow_"};

    private boolean m_adRocketGift;
    private boolean m_addBalloonGift;
    private int m_polarityOfBalloonShows = 0;


    // CONST
    private static int s_numberOfShapesInQuestion = 9;
    private static int s_maxAnimatioPlays = 9;
    private static int s_minDelayBetweenAnimations = 1000 * 10;

    private FrameLayout m_currentQuestionDragLayout;


    private Date m_currentQuestionStartTime;

    private HashMap<Integer, Integer> m_imageIdToDragId;
    private HashMap<Integer, Integer> m_imageIdToDropId;

    private Integer[][] m_questionIcon;
    private Integer[][] m_questionSound;
    private Integer[][] m_questionFeedback;
    private ImageView[][] m_questionIconView;
    private CMatchShapes[][] m_matchShapes;

    private static int s_lessonIndex;

    private int m_playAnimationIconLevel;
    private int m_playAnimationIconQuestion;

    Timer m_animationTaskTimer = new Timer();

    private Date m_lastAnimationPlayTime = null;
    private int m_lastPlayedAnimationLevel = -1;
    private int m_lastPlayedAnimationQuestion = -1;
    private int m_playedAnimationCounter = 0;
    private int m_delayToNextAnimation = 0;

    private Boolean m_touchDownIsActive;
    private boolean m_clickIsStillHandled;

    // drag
    private DragLayer m_dragLayer;
    private DragController m_dragController;

    // multi lesson data
    private MultiLevelsLessonData m_data;

    private AdsMediator m_adsMediator;
    private AnalyticsLogger m_flurryLogger;
    private boolean m_isFullVersion;

    boolean m_playStartLevelSound = true;


    public Handler m_handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if(playIconAnimation(m_playAnimationIconLevel, m_playAnimationIconQuestion)){
                m_lastAnimationPlayTime = new Date();
            }
        }

    };

    int getInbetweenImagesOverallSpacing(){
        return (int)(m_data.m_displayService.getRegularSideMargin() / 2);
    }

    int getGridMargin(){
        return (int)(m_data.m_displayService.getRegularSideMargin() / 2);
    }

  int getImageWidth(int reservedBottom){
        int screenWidth = m_data.m_displayService.getWidth();
        int screenHeight = m_data.m_displayService.getHeight();
        int spacing = getInbetweenImagesOverallSpacing();
        int screenMargins = getGridMargin() * 2;
      return Math.min((screenWidth - spacing - screenMargins)/3, (screenHeight - reservedBottom - spacing - screenMargins)/4);
    }

    private FrameLayout addDragImages(RelativeLayout layout, Integer[] imageResource , int width, int height )
    {
        Integer[] shuffledImageResource = (Integer[]) imageResource.clone();
        m_data.m_randomService.shuffle(shuffledImageResource);

        FrameLayout frame = new FrameLayout(this);
        ImageService.setBackground(frame, R.drawable.card_white_4);

        RelativeLayout.LayoutParams dragLayoutParams = new RelativeLayout.LayoutParams(width , height);

        int sideMargin = (int)((m_data.m_displayService.getWidth() - width) / 2);

        dragLayoutParams.setMargins(sideMargin, 0, sideMargin, 0);

        int padding = width * 5 / 100;

        int src = shuffledImageResource.length - 1;
        int dst = 0;
        Drawable drawable = null;

        FrameLayout.LayoutParams layoutParams = null;

        while (src >= 0)
        {

            Integer shape = shuffledImageResource[src];

            DragableImageView image = new DragableImageView(this);
            image.setPadding(padding, padding, padding, padding);
            image.setBackgroundResource(shape);
            image.m_enableDrag = false;
            image.setId(shape);
            image.setAlpha(0);

            // only the top image is visible and draggable
            if(dst == shuffledImageResource.length -1){
                image.setAlpha(1);
                image.m_enableDrag = true;
            }

            image.setDragController(m_dragController);

            image.setOnTouchListener(this);
            image.setOnClickListener(this);
            image.setOnLongClickListener(this);

            float targetWidth = width - padding * 2;
            float targetHeight = height - padding * 2;

            // keep the drawable's aspect ratio
            drawable = getResources().getDrawable(shape);
            if (drawable.getIntrinsicWidth() > drawable.getIntrinsicHeight()) {
                targetHeight = targetHeight * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
            }
            else {
                targetWidth = targetWidth * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
            }

            layoutParams = new FrameLayout.LayoutParams(
                    (int) targetWidth,
                    (int) targetHeight);

            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            layoutParams.gravity = Gravity.CENTER;

            frame.addView(image, dst, layoutParams);

            src--;
            dst++;
        }

        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.shrink_horizontally_to_middle);
        Animation appearAnimation = AnimationUtils.loadAnimation(this, R.anim.grow_horizontally_from_middle);

        frame.startAnimation(loadAnimation);
        frame.startAnimation(appearAnimation);

        layout.addView(frame, dragLayoutParams);

        return frame;
    }

    // are all question finished /////////////////////////////////////////////////////////////////////////////
    boolean areAllQuetionsFinished()
    {
        for (int level = 1; level <= m_data.m_levelsNum; level++) {
            for (int question = 1; question <= m_data.m_levelQuestionsNum; question++) {
                if (!m_data.m_applicationController.isOpenQuestion(getType(), level, question)) {
                    return false;
                }
            }
        }

        return true;
    }

    // Question Finished
    @Override
    public void finishQuestion(int dietNum , int questionNumIn, int mark)
    {
        // finish
        Log.i("", "finish question #" + questionNumIn + " @ level #" + dietNum);

        m_data.finishQuestion(dietNum, questionNumIn, mark);

        m_data.endTimer();

        LoadQuestionsInBetweenPage();
    }

    private void LoadFeedbackPage() {
        SurprisePageData data = new SurprisePageData(
                R.drawable.questions_bg,
                R.drawable.feedback_pop_up,
                R.drawable.feedback_example,
                R.drawable.fwd,
                R.drawable.reply,
                R.drawable.home,
                s_prisesOnPrefix[s_lessonIndex],
                s_prisesOffPrefix[s_lessonIndex],
                16,
                true,
                false);

        KidsFriendlyClickListener rightButtonClickListener = new KidsFriendlyClickListener(new Callable<Void>() {
            @Override
            public Void call() {
                m_data.m_examAudioPlayer.playClickQuestionIcon();
                showFullPageAdIfNeeded(new QuestionNextAdListener(), 50);
                return null;
            }
        });

        KidsFriendlyClickListener centerButtonClickListener = new KidsFriendlyClickListener(new Callable<Void>() {
            @Override
            public Void call() {
                m_data.m_examAudioPlayer.playClickQuestionIcon();
                showFullPageAdIfNeeded(new QuestionCurrentAdListener(), 40);
                return null;
            }
        });

        KidsFriendlyClickListener leftButtonClickListener = new KidsFriendlyClickListener(new Callable<Void>() {
            @Override
            public Void call() {
                m_data.m_examAudioPlayer.playClickQuestionIcon();
                showFullPageAdIfNeeded(new QuestionHomeAdListener(), 65);
                return null;
            }
        });

        SurprisePage surprisePage = new SurprisePage(
                MultiLevelsLessonData.s_currentSectionType.toString(),
                this,
                m_data.m_applicationController.m_languageService,
                R.id.match_layout,
                R.layout.match,
                data,
                rightButtonClickListener,
                centerButtonClickListener,
                leftButtonClickListener);
        surprisePage.Show();
    }

    // feedback page - next question / reply / return to menu
    public void LoadQuestionsInBetweenPage()
    {
        if (areAllQuetionsFinished()) {
            finishLevel(m_data.m_currentLevel);
        }
        else {
            LoadFeedbackPage();
        }
    }

    // shows a full page ad with the given percent chance, otherwise continues right away
    private void showFullPageAdIfNeeded(FullPageAdListener fullPageAdListener, int probability) {
        if (RandomService.rand(1, 100) <= probability) {
            m_adsMediator.loadFullPageAd(fullPageAdListener);
        } else {
            fullPageAdListener.onOpen();
            fullPageAdListener.onClose();
        }
    }

    private boolean ShowStickersGift(){
        boolean showStickersGift = true;
        if(m_data.m_applicationController.getReceivedStickers() == 0) {
            return showStickersGift;
        }
        int rand = RandomService.rand(1,100);
        if(rand > 25 ) {
            return false;
        }
        return showStickersGift;
    }

    private boolean isAdsVersion(){
        return m_data.m_applicationController.isAdsVersion();
    }

    private int getFooterHeight(){
        return isAdsVersion() ? getBannerHeight(): 0;
    }

    private int getHeaderHeight(){
        return isAdsVersion() ? AdSize.SMART_BANNER.getHeightInPixels(this): m_data.m_displayService.getHeight() * 10 / 100;
    }

    private int getBannerHeight(){
        return m_data.m_displayService.getHeight() * 15 / 100;
    }
}
