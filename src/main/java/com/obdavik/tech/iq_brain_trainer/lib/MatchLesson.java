/*
 * Runs a picture-matching lesson: each question shows a shuffled stack of cards above a
 * three-by-three grid, and the child drags the top card, or taps a grid card, to pair them.
 * onCreate builds per-level question tables and drag-to-drop id maps for the section type and
 * language, then gives the maps to the drag controller. loadQuestion draws nine random cards from
 * a question's set, finds each grid target through the map and lays out the page. A finished
 * question leads to a feedback page and a chance of a full-page ad, while a timer thread asks a
 * main-thread handler to animate level icons.
 */
package com.obdavik.tech.iq_brain_trainer.lib;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obdavik.tech.general.utils.AnalyticsLogger;
import com.obdavik.tech.general.utils.FullPageAdListener;
import com.obdavik.tech.general.utils.ImageService;
import com.obdavik.tech.general.utils.KidsFriendlyClickListener;
import com.obdavik.tech.general.utils.OnActivityFinishListener;
import com.obdavik.tech.general.utils.RandomService;
import com.obdavik.tech.general.utils.ViewService;
import com.obdavik.tech.gifts.StickersPage;
import com.obdavik.tech.gifts.StickersPageData;
import com.obdavik.tech.gifts.SurprisePage;
import com.obdavik.tech.gifts.SurprisePageData;
import com.obdavik.tech.monetization.AdsMediator;
import com.obdavik.tech.utils.ApplicationController;
import com.obdavik.tech.utils.DragController;
import com.obdavik.tech.utils.DragLayer;
import com.obdavik.tech.utils.DragableImageView;
import com.obdavik.tech.utils.IDragSource;
import com.obdavik.tech.utils.ViewAnimationService;
import com.google.android.gms.ads.AdSize;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;

/**
 * Serves as the lesson object that the shared lesson data and the drag layer call back into
 * (ILesson). It is also the touch, long-click, click and grid-item listener for its own cards.
 * Most progress state lives in m_data, and every question table below is indexed [level -
 * 1][question - 1], with both numbers 1-based.
 */
public class MatchLesson extends Activity implements ILesson, View.OnTouchListener, View.OnLongClickListener, View.OnClickListener, AdapterView.OnItemClickListener {

    // Members
    private static String[] s_prisesOnPrefix={"gift1_", "gift2_", "gift3_", "gift4_"};
    /**
     * Gift image name prefixes, with s_prisesOnPrefix above for the normal images and this array
     * for the shadow images. Both are indexed by s_lessonIndex, which setCurrentSectionType sets
     * to 0 through 3. Their order must therefore stay in step with that switch: ABC_MATH uses
     * gift1_, ANIMALS_WORLD gift2_, BASIC_SKILLS gift3_ and ADVANCED_SKILLS gift4_.
     */
    private static String[] s_prisesOffPrefix={"gift1_shadow_", "gift2_shadow_", "gift3_shadow_", "gift4_shadow_"};

    /**
     * Set by loadQuestion from the question number modulo 3, compared with
     * m_polarityOfBalloonShows plus one. With the polarity at 0, questions 1, 4, 7 and 10 set this
     * flag.
     */
    private boolean m_adRocketGift;
    /**
     * The balloon counterpart, set when the question number modulo 3 equals the polarity itself.
     * With 0, questions 3, 6, 9 and 12 set it, and questions 2, 5, 8 and 11 set neither flag.
     */
    private boolean m_addBalloonGift;
    /**
     * Chooses which remainder of questionNumber % 3 marks a balloon question, and the rocket takes
     * the next remainder. A value of 2 would leave the rocket flag false for every question,
     * because % 3 never yields 3.
     */
    private int m_polarityOfBalloonShows = 0;


    // CONST
    private static int s_numberOfShapesInQuestion = 9;
    /**
     * The animation timer stops asking for icon animations once m_playedAnimationCounter is
     * greater than this. Counter values 0 through 9 pass the check, so up to ten plays are
     * allowed.
     */
    private static int s_maxAnimatioPlays = 9;
    /**
     * Base wait in milliseconds (10 seconds) between icon animations. After each play,
     * playIconAnimation multiplies it by a draw from m_randomService.rand(1, 2) to get the next
     * wait.
     */
    private static int s_minDelayBetweenAnimations = 1000 * 10;

    /**
     * The card stack frame that addDragImages built for the current question. onItemClick reads
     * its child count to tell whether any card is left and treats its last child as the card to
     * match. The drag layer also receives it in loadQuestion.
     */
    private FrameLayout m_currentQuestionDragLayout;


    /**
     * Set when a question loads and cleared by handleExitQuestion. While it is null,
     * getLastQuestionStartTime returns null and questionWasStartedAtLeastBefore returns false.
     */
    private Date m_currentQuestionStartTime;

    /**
     * Reverse map, keyed by drop image id, giving the drag image id. Several drag ids can share
     * one drop id, as pg1 to pg4 all drop onto pg. Each later put then overwrites the earlier one,
     * so only the last drag id paired with a drop id stays here.
     */
    private HashMap<Integer, Integer> m_imageIdToDragId;
    /**
     * Forward map, keyed by drag image id, giving the drop image id. getDropImage reads it to turn
     * a question's drag cards into grid targets, and onCreate hands this same map to the drag
     * controller through setDropMap. A drag id paired twice keeps only its last drop id.
     */
    private HashMap<Integer, Integer> m_imageIdToDropId;

    /**
     * Question icon per level slot, filled by createQuestion and read through getQuestionIcon.
     * fillQuestions gives all five tables the same size, levels by questions per level, so they
     * can share one index pair.
     */
    private Integer[][] m_questionIcon;
    /**
     * Optional opening sound per question. Only createQuestionWithOpeningSound fills a slot here;
     * loadQuestion plays it when the slot is not null and skips null slots.
     */
    private Integer[][] m_questionSound;
    /**
     * Feedback value per question, as passed in feedbackResId. The calls in this class pass 0, 1
     * or 2, and the value is stored unchanged.
     */
    private Integer[][] m_questionFeedback;
    /**
     * Level icon views registered through setIconView. playIconAnimation returns false at once for
     * a slot that is still null, so no animation runs on a question whose icon has not been
     * registered.
     */
    private ImageView[][] m_questionIconView;
    /**
     * Card set per question. loadQuestion always shuffles a clone of m_shapes, so the stored order
     * never changes between loads.
     */
    private CMatchShapes[][] m_matchShapes;

    /**
     * Index into the gift prefix arrays. Only setCurrentSectionType sets it, and because it is
     * static its value carries over between instances of this activity in the same process.
     */
    private static int s_lessonIndex;

    /**
     * Level and question chosen by the timer thread and read by m_handler on the main thread. The
     * TimerTask writes both fields just before it sends the message.
     */
    private int m_playAnimationIconLevel;
    private int m_playAnimationIconQuestion;

    /**
     * Runs the animation-scheduling TimerTask on a background thread. startAnimationTask cancels
     * it and replaces it with a new Timer, and onDestroy cancels it.
     */
    Timer m_animationTaskTimer = new Timer();

    /**
     * Time of the last icon animation. It is null until the first one plays, so the timer's wait
     * check does not apply before then.
     */
    private Date m_lastAnimationPlayTime = null;
    /**
     * Level and question of the last animated icon, -1 until one plays. The TimerTask skips a
     * random pick equal to both, so the same icon is not animated twice in a row.
     */
    private int m_lastPlayedAnimationLevel = -1;
    private int m_lastPlayedAnimationQuestion = -1;
    /**
     * Number of animations played so far, compared with s_maxAnimatioPlays on every timer tick.
     */
    private int m_playedAnimationCounter = 0;
    /**
     * Milliseconds that must pass after m_lastAnimationPlayTime before the next request. It is 0
     * until the first animation sets it to 10 or 20 seconds.
     */
    private int m_delayToNextAnimation = 0;

    /**
     * True while a finger is down on the drop grid, as tracked by the grid's own touch listener;
     * onTouch refuses to start a drag from the stack while it is true. Being a boxed Boolean read
     * with booleanValue(), it must hold a value before the first touch, and onCreate and
     * loadQuestion both set it to false.
     */
    private Boolean m_touchDownIsActive;
    /**
     * Guard used by onItemClick, set by startSelection and cleared by endSelection. A second tap
     * is ignored until the first is fully handled, and on a wrong tap that lasts until the error
     * sound finishes.
     */
    private boolean m_clickIsStillHandled;

    // drag
    private DragLayer m_dragLayer;
    /**
     * Owns drag state, the drop map, per-drag sounds and result images, and the drop background
     * id. onCreate makes m_dragLayer its drag listener.
     */
    private DragController m_dragController;

    // multi lesson data
    private MultiLevelsLessonData m_data;

    /**
     * Shared ad helper taken from AdsMediator.getInstance. It requests full-page ads at each
     * question start, shows them from showFullPageAdIfNeeded and adds banners in the ads version.
     */
    private AdsMediator m_adsMediator;
    /**
     * Analytics logger, used only for the gifts-icon events in LoadStickersPage.
     */
    private AnalyticsLogger m_flurryLogger;
    /**
     * Full-version flag read once from the application controller in onCreate; isLockedQuestion
     * combines it with the purchase check.
     */
    private boolean m_isFullVersion;

    /**
     * Starts true; handleTimeOut sets it to false before reloading the question.
     */
    boolean m_playStartLevelSound = true;


    /**
     * Created as a field while the activity is constructed on the main thread, so the no-argument
     * Handler binds to the main looper. The timer thread posts here because the icon views may
     * only be changed on that thread.
     */
    public Handler m_handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Uses the level and question the TimerTask stored just before sending. Only a real
            // animation updates the last play time, so a pick with no animation leaves the wait
            // untouched and the timer may try again on its next tick.
            if(playIconAnimation(m_playAnimationIconLevel, m_playAnimationIconQuestion)){
                m_lastAnimationPlayTime = new Date();
            }
        }

    };

    // Nested
    class QuestionCurrentAdListener implements FullPageAdListener {
        /**
         * Reloads the question just answered with the stored current level and number. This runs
         * after the ad closes, or at once when showFullPageAdIfNeeded decides not to show one.
         */
        @Override
        public void onClose() {
            loadQuestion(m_data.m_currentLevel , m_data.m_currentQuestionNumber);
        }

        @Override
        public void onOpen() {
        }
    }

    /**
     * Advances to the next question number. loadQuestion itself sends the child to the levels page
     * when that number is past the level's question count or the question needs a purchase, so the
     * last question of a level needs no special case here.
     */
    class QuestionNextAdListener implements FullPageAdListener {
        @Override
        public void onClose() {
            loadQuestion(m_data.m_currentLevel, m_data.m_currentQuestionNumber + 1);
        }

        @Override
        public void onOpen() {
        }
    }

    /**
     * Returns to the levels page at the current level, without the fading level image.
     */
    class QuestionHomeAdListener implements FullPageAdListener {
        @Override
        public void onClose() {
            loadLevelsPage(m_data.m_currentLevel, false);
        }

        @Override
        public void onOpen() {
        }
    }

    /**
     * One question's card set. m_shapes holds the drag-side image ids, each of which the drop map
     * pairs with its grid target, and m_questionId is the label string passed to createQuestion.
     * The one-argument constructor leaves m_shapes null for a subclass to fill.
     */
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

    /**
     * Card set that takes one image from each family. For every family array it draws rand(1,
     * length) and reads that 1-based position. The draw happens once, when fillQuestions builds
     * the question, so the same members are used at every load until the activity is created
     * again. Example: the family {cl1, cl2, cl4} with a draw of 2 gives cl2, and the one-element
     * family {ic1} always gives ic1.
     */
    private class CMultiOptionsMatchShapes extends CMatchShapes {
        public CMultiOptionsMatchShapes(ArrayList<Integer[]> shapes, String id) {
            super(id);
            m_shapes = new Integer[shapes.size()];
            int index = 0;
            for (Integer[] answersSources : shapes) {
                int maxRand = answersSources.length;
                // The draw is used as a 1-based position, so element randNum - 1 is read. An empty
                // family array would fail on any draw, because there is no element to read.
                int randNum = m_data.m_randomService.rand(1, maxRand);
                m_shapes[index] = answersSources[randNum - 1];
                index++;
            }
        }
    }

    /**
     * Used when a sticker was actually chosen (viewOnly false). It continues to the in-between
     * page, as after any finished question.
     */
    private class StickerSelectionFinishListener implements OnActivityFinishListener {
        @Override
        public void finishActivity() {
            LoadQuestionsInBetweenPage();
        }
    }

    /**
     * Used when the stickers page was only viewed. In the ads version it puts an adaptive banner
     * back on the match layout, sized to the footer height; otherwise closing the page does
     * nothing here.
     */
    private class StickerViewFinishListener implements OnActivityFinishListener {
        @Override
        public void finishActivity() {

            if (isAdsVersion()) {
                RelativeLayout pageLayout = (RelativeLayout) findViewById(R.id.match_layout);
                m_adsMediator.createAdaptiveBanner(pageLayout, true, getFooterHeight());
            }
        }
    }

    /**
     * Total spacing between cards, half of the regular side margin. loadQuestion halves it again
     * for each grid gap. Example: a 40 px margin gives 20 px here and 10 px gaps in the grid.
     */
    int getInbetweenImagesOverallSpacing(){
        return m_data.m_displayService.getRegularSideMargin() / 2;
    }

    /**
     * Outer margin on each side of the card area, also half of the regular side margin;
     * getImageWidth counts it twice.
     */
    int getGridMargin(){
        return m_data.m_displayService.getRegularSideMargin() / 2;
    }

  /**
   * Card side length: the smaller of one third of the usable width and one quarter of the height
   * left after reservedBottom. Example: a 1080 x 1920 screen with a 40 px side margin and 192 px
   * reserved gives (1080 - 20 - 40) / 3 = 340 for the width and (1920 - 192 - 20 - 40) / 4 = 417
   * for the height, so the result is 340.
   */
  int getImageWidth(int reservedBottom){
        int screenWidth = m_data.m_displayService.getWidth();
        int screenHeight = m_data.m_displayService.getHeight();
        int spacing = getInbetweenImagesOverallSpacing();
        int screenMargins = getGridMargin() * 2;
      return Math.min((screenWidth - spacing - screenMargins)/3, (screenHeight - reservedBottom - spacing - screenMargins)/4);
    }

    /**
     * Builds the card stack. It clones and shuffles the ids so the caller's array keeps its order,
     * then adds one image per id to a FrameLayout centred in the drag region. Children are added
     * at rising indexes while the shuffled array is read from its end, so the shuffled array's
     * first id becomes the last child. The last child is drawn on top, and onItemClick treats it
     * as the card to match. Every card sends its touches, clicks and long clicks to this activity.
     */
    private FrameLayout addDragImages(RelativeLayout layout, Integer[] imageResource , int width, int height )
    {
        Integer[] shuffledImageResource = imageResource.clone();
        m_data.m_randomService.shuffle(shuffledImageResource);

        FrameLayout frame = new FrameLayout(this);
        // The stack sits on card_white_4, the same image onItemClick gives back to grid cards that
        // are still open.
        ImageService.setBackground(frame, R.drawable.card_white_4);

        RelativeLayout.LayoutParams dragLayoutParams = new RelativeLayout.LayoutParams(width , height);

        // Centres the frame horizontally. Example: a 1080 px screen and a 340 px card leave (1080
        // - 340) / 2 = 370 px on each side.
        int sideMargin = (m_data.m_displayService.getWidth() - width) / 2;

        dragLayoutParams.setMargins(sideMargin, 0, sideMargin, 0);

        // Padding is 5% of the card width, so 17 px for a 340 px card, leaving a 306 px box for
        // the picture.
        int padding = width * 5 / 100;

        // src walks the shuffled array from its last element down to 0, while dst counts the child
        // index up from 0.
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
            // Every card starts with dragging turned off, and only the card that will be the last
            // child is turned on below. Cards lower in the stack therefore cannot be dragged from
            // under the top one.
            image.m_enableDrag = false;
            // The view id is the image resource id itself. onItemClick compares the top card's
            // drop id with the tapped grid card's view id, so image ids also serve as view ids.
            image.setId(shape);
            image.setAlpha(0);

            // only the top image is visible and draggable
            if(dst == shuffledImageResource.length -1){
                image.setAlpha(1);
                image.m_enableDrag = true;
            }

            // Each card gets the shared controller, so a drag from any card goes through the same
            // drag layer and drop map.
            image.setDragController(m_dragController);

            image.setOnTouchListener(this);
            image.setOnClickListener(this);
            image.setOnLongClickListener(this);

            // Box inside the padding. The drawable's longer side fills it and the shorter side is
            // scaled down in the branch below.
            float targetWidth = width - padding * 2;
            float targetHeight = height - padding * 2;

            // keep the drawable's aspect ratio
            drawable = getResources().getDrawable(shape);
            // Example: a 200 x 100 drawable is wider than it is tall, so in a 306 px box the
            // height becomes 306 * 100 / 200 = 153 and the card is 306 x 153. A square drawable
            // goes through the else branch and keeps 306 x 306.
            if (drawable.getIntrinsicWidth() > drawable.getIntrinsicHeight()) {
                targetHeight = targetHeight * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
            }
            else {
                targetWidth = targetWidth * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
            }

            layoutParams = new FrameLayout.LayoutParams(
                    (int) targetWidth,
                    (int) targetHeight);

            // FIT_CENTER with CENTER gravity centres every card in the frame, so the stacked cards
            // sit exactly over one another.
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            layoutParams.gravity = Gravity.CENTER;

            // Inserting at index dst keeps the add order, so the image added in the last pass
            // becomes the topmost child.
            frame.addView(image, dst, layoutParams);

            src--;
            dst++;
        }

        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.shrink_horizontally_to_middle);
        Animation appearAnimation = AnimationUtils.loadAnimation(this, R.anim.grow_horizontally_from_middle);

        frame.startAnimation(loadAnimation);
        frame.startAnimation(appearAnimation);

        // The frame joins the caller's drag region with the centring margins computed above, and
        // is returned so the caller can keep it.
        layout.addView(frame, dragLayoutParams);

        return frame;
    }

    // are all question finished /////////////////////////////////////////////////////////////////////////////
    boolean areAllQuetionsFinished()
    {
        // Returns true only when isOpenQuestion reports true for every question of every level in
        // the current section type, and the first false ends the scan early. onCreate sets
        // m_levelsNum to 2, so both levels are scanned.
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

        // Records the mark in the lesson data, stops the question timer, and then chooses between
        // ending the level and the feedback page.
        m_data.finishQuestion(dietNum, questionNumIn, mark);

        m_data.endTimer();

        LoadQuestionsInBetweenPage();
    }

    /**
     * Shows the feedback pop-up after a question. Each of its three buttons plays the click sound
     * and then goes through showFullPageAdIfNeeded with its own ad chance: right to the next
     * question at 50%, centre to replay the same question at 40%, and left to the levels page at
     * 65%. The gift prefixes come from s_lessonIndex, so the page shows the current section's
     * gifts.
     */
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
                // The click sound plays before the ad decision, so it is heard whether or not an
                // ad follows.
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

        // The page receives the section type's name, this activity, the language service, the
        // match layout and its layout resource, the page data and the three listeners, and draws
        // itself when Show is called.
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
        // Once areAllQuetionsFinished is true, the current level goes to finishLevel and no
        // feedback page is shown.
        if (areAllQuetionsFinished()) {
            finishLevel(m_data.m_currentLevel);
        }
        else {
            LoadFeedbackPage();
        }
    }

    // shows a full page ad with the given percent chance, otherwise continues right away
    private void showFullPageAdIfNeeded(FullPageAdListener fullPageAdListener, int probability) {
        // When the draw is above the probability, the listener's onOpen and onClose run right
        // here. The continuation, which loads a question or the levels page, therefore finishes
        // before this method returns. With probability 65, any draw up to 65 goes to the ad
        // mediator instead.
        if (RandomService.rand(1, 100) <= probability) {
            // The listener is handed to the ad mediator, and its onClose callback holds the
            // continuation.
            m_adsMediator.loadFullPageAd(fullPageAdListener);
        } else {
            fullPageAdListener.onOpen();
            fullPageAdListener.onClose();
        }
    }

    /**
     * Returns true while no stickers have been received. Once any have, it returns true only when
     * rand(1, 100) draws 25 or less, and false otherwise.
     */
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

    /**
     * Every banner, header and footer size choice below depends on this flag from the application
     * controller.
     */
    private boolean isAdsVersion(){
        return m_data.m_applicationController.isAdsVersion();
    }

    /**
     * Space kept for the banner: 15% of the screen height in the ads version, 0 otherwise. On a
     * 1920 px screen that is 288 px.
     */
    private int getFooterHeight(){
        return isAdsVersion() ? getBannerHeight(): 0;
    }

    /**
     * Header height: the SMART_BANNER height in pixels for this context in the ads version,
     * otherwise 10% of the screen height, which is 192 px on a 1920 px screen.
     */
    private int getHeaderHeight(){
        return isAdsVersion() ? AdSize.SMART_BANNER.getHeightInPixels(this): m_data.m_displayService.getHeight() * 10 / 100;
    }

    /**
     * 15% of the screen height, used as the footer when ads are shown.
     */
    private int getBannerHeight(){
        return m_data.m_displayService.getHeight() * 15 / 100;
    }
	
	/**
	 * Builds the page for one 1-based question. It first leaves for the levels page when the
	 * question needs a purchase or is past the level's end. Otherwise it records the current level
	 * and question, clears the match layout and stacks header, drag region, grid region and
	 * footer. It then adds the exit button and the optional timer, picks nine cards, builds the
	 * stack and the drop grid, connects the drag layer and starts the question timer.
	 */
	public void loadQuestion(int level, int questionNumber) {

		// Checked before any state changes, so a rejected question keeps the current level and
		// question as they were. The timer is stopped because the levels page takes the place of
		// the question.
		if (m_data.m_applicationController.isQuestionForPurchase(getType(),
				level, questionNumber)
				|| m_data.isQuestionNumberExceedingLevelQuestionsNumber(level, questionNumber)) {
			m_data.endTimer();
			loadLevelsPage(level, false);
			return;
		}
		
		// Asks for a new full-page ad every time a question opens, before the feedback page's
		// chance to show one.
		m_adsMediator.requestNewFullPageAd(false);

		// Only questions made by createQuestionWithOpeningSound have a sound here; every other
		// slot is null and is skipped.
		if (m_questionSound[level - 1][questionNumber - 1] != null)
			m_data.m_examAudioPlayer
					.playRawAudioFile(m_questionSound[level - 1][questionNumber - 1]);

		// The current level and question are written only after the guard passes. The feedback
		// listeners and handleTimeOut later read them to replay or advance.
		m_currentQuestionStartTime = new Date();
		m_data.m_currentLevel = level;
		m_data.m_currentQuestionNumber = questionNumber;
		
		// Example with m_polarityOfBalloonShows at 0: question 6 gives 6 % 3 = 0, a balloon;
		// question 7 gives 1, a rocket; question 8 gives 2, neither.
		m_addBalloonGift = (questionNumber % 3 == m_polarityOfBalloonShows);
	 	m_adRocketGift = (questionNumber % 3 == m_polarityOfBalloonShows + 1);
			
		// Resets the grid-touch flag, because the old grid and its touch listener are about to be
		// removed.
		this.m_touchDownIsActive = false;
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.match_layout);
		// Clearing takes away the previous page's views before this question's views are added.
		m_data.clearWindow(layout);
		
		layout.setBackgroundResource(R.drawable.questions_bg);

		// The screen size from the display service drives every size on this page.
		int width = m_data.m_displayService.getWidth();
		int height  = m_data.m_displayService.getHeight();
		
		// Header and footer heights are also passed to getImageWidth as the reserved height, so
		// the card size already leaves room for both.
		int headerHeight = getHeaderHeight();
		int footerHeight = getFooterHeight();
		// Height between header and footer. Example: 1920 px with no ads gives 1920 - 192 - 0 =
		// 1728 px.
		int availableHeight = height - headerHeight - footerHeight;
		int imageWidth = getImageWidth(headerHeight + footerHeight);
		// The drag region is at least one card tall and at least one fifth of the space left.
		// Example: a 340 px card and 1728 px give max(340, 345) = 345, leaving 1383 px for the
		// grid.
		int dragHeight = Math.max(imageWidth, availableHeight * 1 / 5);

		// The regular side margin, used below to inset the timer image from the top and right
		// edges.
		int margins = m_data.m_displayService.getRegularSideMargin();

		RelativeLayout headerLayout = new RelativeLayout(this);
		// The fixed ids 31 to 34 let the RelativeLayout BELOW rules chain header, drag region,
		// grid region and footer from top to bottom.
		headerLayout.setId(31);
		RelativeLayout.LayoutParams headerLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, headerHeight);
		headerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		RelativeLayout dragLayout = new RelativeLayout(this);
		dragLayout.setId(32);
		RelativeLayout.LayoutParams dragLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, dragHeight);
		dragLayoutParams.addRule(RelativeLayout.BELOW, headerLayout.getId());

		RelativeLayout gridLayout = new RelativeLayout(this);
		gridLayout.setId(33);
		RelativeLayout.LayoutParams gridLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, availableHeight - dragHeight);
		gridLayoutParams.addRule(RelativeLayout.BELOW, dragLayout.getId());

		RelativeLayout footerLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams footerLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, footerHeight);
		// The footer needs no id, because no other view is placed below it.
		footerLayoutParams.addRule(RelativeLayout.BELOW, gridLayout.getId());

		// Added in top-to-bottom order, though the BELOW rules, not the add order, decide where
		// each region sits.
		layout.addView(headerLayout, headerLayoutParams);
		layout.addView(dragLayout, dragLayoutParams);
		layout.addView(gridLayout, gridLayoutParams);
		layout.addView(footerLayout, footerLayoutParams);

		// Added after the four regions, so the exit button is drawn above them.
		m_data.addExitQuestionButton(layout);
		
		// The question timer image is 80/768 of the screen width tall, 112 px on a 1080 px screen,
		// and its width is scaled from tm_0 to keep that drawable's proportions.
		if (m_data.m_applicationController.isQuestionTimerEnabled()) {
			m_data.m_currentQuestionTimerImage = new ImageView(this);
			int timerHeight = 80 * width / 768;
			int timerWidth = ImageService.getScalledWidth(this, R.drawable.tm_0, timerHeight);
			m_data.m_currentQuestionTimerImage.setBackgroundResource(R.drawable.tm_0);
			RelativeLayout.LayoutParams timerParam = new RelativeLayout.LayoutParams(timerWidth, timerHeight);
			// A left margin of width - (timerWidth + margins) puts the image's right edge one
			// margin from the screen edge, and the top margin is the same margin.
			timerParam.setMargins(width - (timerWidth + margins), margins, 0, 0);
			layout.addView(m_data.m_currentQuestionTimerImage, timerParam);
		}

		// Works on a clone, because the shuffle below must not reorder the stored set that later
		// loads reuse.
		Integer[] shapes = m_matchShapes[level - 1][questionNumber - 1].m_shapes.clone();
		
		// After the shuffle the first nine ids become this question's cards, so a set larger than
		// nine shows a different subset on each load. A set smaller than
		// s_numberOfShapesInQuestion makes System.arraycopy throw IndexOutOfBoundsException.
		RandomService.shuffle(shapes);
		Integer[] dragShapes = new Integer[s_numberOfShapesInQuestion];
		System.arraycopy(shapes, 0, dragShapes, 0, s_numberOfShapesInQuestion);
		
		// Each grid target comes from the drag-to-drop map. An id with no entry maps to itself, so
		// that card matches an identical picture. The grid keeps this shuffled order, while
		// addDragImages shuffles the stack once more, so the two orders differ.
		Integer[] dropShapes = new Integer[s_numberOfShapesInQuestion];
		for (int i = 0; i < s_numberOfShapesInQuestion; i++)
			dropShapes[i] = getDropImage(dragShapes[i]);
		
			
		// The stack frame is kept in a field because onItemClick and the drag layer both need it
		// after this method returns.
		m_currentQuestionDragLayout = addDragImages(dragLayout, dragShapes, imageWidth, imageWidth);
		
		// The adapter supplies the nine drop cards at card size; the grid is then sized from the
		// adapter's own image size.
		MatchQuestion answerQuestion = new MatchQuestion(this, dropShapes, imageWidth, imageWidth);
		
		String questionId = m_matchShapes[level - 1][questionNumber - 1].m_questionId;
		
		// Half of the overall spacing, so a 40 px side margin gives 20 px overall and 10 px grid
		// gaps.
		int gridSpace = getInbetweenImagesOverallSpacing() / 2;

		GridView dropView = new GridView(this);
		// Three columns for nine cards gives three rows.
		dropView.setNumColumns(3);
		dropView.setGravity(Gravity.CENTER);
		dropView.setAdapter(answerQuestion);
		
		// Set the horizontal and vertical spacing between the elements
		dropView.setHorizontalSpacing(gridSpace);
		dropView.setVerticalSpacing(gridSpace);
		
		RelativeLayout.LayoutParams dropViewLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Exact size for three columns and three rows with two gaps each way. Example: 340 px
		// cards and 10 px gaps give 3 * 340 + 20 = 1040 px, and the side margins become (1080 -
		// 1040) / 2 = 20 px.
		dropViewLayoutParams.width = (answerQuestion.getImageWidth() * 3) + (gridSpace * 2);
		dropViewLayoutParams.height = (answerQuestion.getImageHeight() * 3) + (gridSpace * 2);
		int margin = (width - dropViewLayoutParams.width) / 2;
		dropViewLayoutParams.setMargins(margin, 0, margin, 0);
		// CENTER_IN_PARENT centres the grid in its region both ways; the margins only repeat the
		// horizontal centring.
		dropViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		// A transparent selector hides the default press highlight, so only the card backgrounds
		// show the match state.
		dropView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		dropView.setId(34);
		// A tap on a grid card goes to onItemClick, which matches the stack's top card without a
		// drag.
		dropView.setOnItemClickListener(this);
		// Tracks whether a finger is down on the grid. Returning false lets the grid still handle
		// the event, so item clicks keep firing.
		dropView.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent evt) {
				int act = evt.getActionMasked();
				if (act == MotionEvent.ACTION_DOWN)
					m_touchDownIsActive = true;
				if (act == MotionEvent.ACTION_UP)
					m_touchDownIsActive = false;
				return false;
			}
		});

		// The drag layer must know the new stack, grid and question before any drag starts. The 9
		// passed here is the same count as s_numberOfShapesInQuestion.
		m_dragLayer.setDragLayout(m_currentQuestionDragLayout);
		m_dragLayer.setDropGridView(dropView);
		m_dragLayer.setCurrentQuestion(level, questionNumber, 9);

		gridLayout.addView(dropView, dropViewLayoutParams);

		// The question timer starts only after the whole page is built.
		m_data.startTimer();
		
		// In the ads version an adaptive banner is added last, on top of the page, sized to the
		// footer height.
		if (isAdsVersion())
			m_adsMediator.createAdaptiveBanner(layout,true,getFooterHeight());
	}

	/**
	 * Adds a sticker button near the top right corner and returns its x offset; a tap opens the
	 * stickers page in view-only mode. The icon size is 80/768 of the screen width and is passed
	 * as the width argument. Example: 1080 px wide with a 40 px margin gives a 112 px icon at x =
	 * 1080 - 40 - 112 = 928.
	 */
	private int AddStickersIcon(RelativeLayout layout) {
		int sideMargin = m_data.m_displayService.getRegularSideMargin();
		int width = m_data.m_displayService.getWidth();
		
		int imageHeight = 80 * width / 768;

		int x = width - sideMargin - imageHeight;
		int y = sideMargin;
		
		ImageView imageView = ImageService.addImageWithWidthToLayout(
				R.drawable.str_btn, imageHeight, layout, x, y, 0, 0,
				-1, null);
		
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View clickedView) {
				LoadStickersPage(true);
			}
		});
		
		return x;
	}

	/**
	 * Opens the stickers page. viewOnly true logs a view event. viewOnly false logs a received
	 * event and registers the received sticker with the application controller before the page
	 * shows. The listener from getActivityFinishListener decides what follows when the page
	 * closes.
	 */
	private void LoadStickersPage(boolean viewOnly) {
		if (viewOnly)
			m_flurryLogger.logEvent("gifts_icon", "view", "T");
		else {
			m_flurryLogger.logEvent("gifts_icon", "received", "T");
			m_data.m_applicationController.registerReceivedStickers();
		}
		
		// The exit-click sound plays in both modes before the page opens.
		m_data.m_examAudioPlayer.playClickExit();
		
		// The page gets the board background, the back button, the un_sti_ name prefix and a count
		// of 28 from the two getters below, plus viewOnly.
		StickersPageData data = new StickersPageData(
				R.drawable.board_bg,
				R.drawable.back,
				getGiftPrefix(),
				getGiftsNumber(),
				true, viewOnly);
		
		StickersPage page = new StickersPage(getContext(), data, getActivityFinishListener(viewOnly), m_data.m_applicationController.m_languageService);
		page.Show();
	}

	/**
	 * View-only returns to the question page and restores the banner; a real selection goes on to
	 * the in-between page.
	 */
	protected OnActivityFinishListener getActivityFinishListener(boolean viewOnly) {
		if (viewOnly)
			return new StickerViewFinishListener();
		
		return new StickerSelectionFinishListener();
	}

	/**
	 * True when at least miliSeconds have passed since the current question started, and false
	 * when no question is running. Example: started at 10,000 ms and asked with 3,000 at 13,000 ms
	 * gives 13,000 - 3,000 >= 10,000, so true; at 12,999 ms it is false.
	 */
	protected boolean questionWasStartedAtLeastBefore(int miliSeconds) {
		
		Date startTime = getLastQuestionStartTime();
		if (startTime == null)
			return false;
		
		return (new Date().getTime() - miliSeconds >= startTime.getTime());
	}

	/**
	 * Level completion is handed over unchanged to the lesson data.
	 */
	@Override
	public void finishLevel(int m_currentSubGroupNumber) {
		m_data.finishLevel(m_currentSubGroupNumber);
	}
	
	/** Getters and Setters **/

	public int getCurrentLevel() {
		// Level state lives in m_data; these getters only expose it to callers of the lesson.
		return m_data.m_currentLevel;
	}
	
	public Date getCurrentLevelStartTime() {
		// The level start time kept by the lesson data.
		return m_data.m_levelStartTime;
	}

	/** Interfaces implementations **/

	private boolean startDrag(View v) {
		// Any view passed here must implement IDragSource, or the cast throws ClassCastException.
		// The same object serves as both drag source and drag info, and the drag is a move.
		IDragSource source = (IDragSource) v;
		m_dragController.startDrag(v, source, source,
				DragController.DRAG_ACTION_MOVE);
		return true;
	}

	/**
	 * Starts a drag when a card is pressed, unless a finger is already down on the grid. Other
	 * actions return false, so the card's clicks and long clicks are still detected.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent evt) {
		int act = evt.getAction();
		if (act == MotionEvent.ACTION_DOWN
				&& !this.m_touchDownIsActive.booleanValue())
			return startDrag(v);

		return false;
	}

	/**
	 * The section type is a static of MultiLevelsLessonData, so every instance reports the same
	 * one.
	 */
	@Override
	public ApplicationController.TSectionType getType() {
		return MultiLevelsLessonData.s_currentSectionType;
	}

	/** Life Cycle Management **/
	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Window features must be requested before setContentView, which is why the no-title
		// request and the full-screen flags come first.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.match);
		// Portrait is fixed here, so onConfigurationChanged has no layout to redo.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Creating the lesson data
        m_data = new MultiLevelsLessonData(this);
        // The lesson data was created just above, first of all, because every step below reads
        // m_data.
        m_adsMediator = AdsMediator.getInstance(this);
        m_data.m_timeOut = 90;
        m_touchDownIsActive = false;

        // An activity created again restores its section type before any table is built, because
        // fillQuestions and matchDragDropIds both branch on it. Going through
        // setCurrentSectionType also resets s_lessonIndex.
        if (savedInstanceState != null)
        	setCurrentSectionType((ApplicationController.TSectionType) savedInstanceState.getSerializable("sectionType"));
        
        // Two levels. fillQuestions sizes its tables with this value, so it must be set before
        // that call.
        m_data.m_levelsNum = 2;
		m_isFullVersion = m_data.m_applicationController.isFullVersion();

		// Controllers for drag and drop management.
		m_dragController = new DragController(this);
		
		// The drag layer comes from the match layout. It and the controller are wired to each
		// other so drag events reach the layer, and the layer gets this lesson.
		m_dragLayer = (DragLayer) findViewById(R.id.match_drag_layer);
		m_dragLayer.setLesson(this);
		m_dragLayer.setDragController(m_dragController);
		m_dragController.setDragListener(m_dragLayer);
		// card_red_4 is the drop background the controller reports; onItemClick gives it back to
		// an already matched grid card after a wrong tap.
		m_dragController.setDropBackgroundImageId(R.drawable.card_red_4);
		
		m_flurryLogger = new AnalyticsLogger(this);
		
		// Order matters here. fillQuestions allocates the tables that the createDragDropQuestion
		// helpers in matchDragDropIds write into. The controller must exist first because the pair
		// helpers register sounds and result images on it. setDropMap comes last because
		// matchDragDropIds creates new maps.
		fillQuestions();
		matchDragDropIds();
		m_dragController.setDropMap(m_imageIdToDropId);
		
		// Opens on the levels page at level 1 with the fading level image; then the animation
		// timer and the lesson music start.
		loadLevelsPage(1, true);
		startAnimationTask();
		m_data.turnOnLessonMusic();
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// Save UI state changes to the savedInstanceState.
		// This bundle will be passed to onCreate if the process is
		// killed and restarted.
		super.onSaveInstanceState(savedInstanceState);
		// Only the section type is saved; onCreate rebuilds the question tables and pair maps from
		// it.
		savedInstanceState.putSerializable(
				"sectionType", MultiLevelsLessonData.s_currentSectionType);

	}

	/**
	 * onCreate has already applied the same bundle value through setCurrentSectionType, which also
	 * set s_lessonIndex. This assignment writes only the section type.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Always call the superclass so it can restore the view hierarchy
		super.onRestoreInstanceState(savedInstanceState);
		// Restore UI state from the savedInstanceState.
		// This bundle has also been passed to onCreate.
		MultiLevelsLessonData.s_currentSectionType = (ApplicationController.TSectionType) savedInstanceState
				.getSerializable("sectionType");

	}

	/**
	 * Only the superclass work; pausing and resuming the lesson happen in onPause and onResume.
	 */
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * The lesson data resumes before the superclass call, and the system UI is hidden again
	 * afterwards.
	 */
	@Override
	public void onResume() {
		m_data.resumeLesson();
		super.onResume();
		ViewService.hideSystemUI(this);
	}

	/**
	 * Hides the system bars again each time the window regains focus.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus)
			ViewService.hideSystemUI(this);
	}

	/**
	 * The lesson pauses before the superclass call.
	 */
	@Override
	public void onPause() {
		m_data.pauseLesson();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// The timer is cancelled first so its thread stops posting animation messages for an
		// activity that is going away.
		m_animationTaskTimer.cancel();
		// Clearing the views
		super.onDestroy();
		// The match layout's views are cleared through the lesson data after the superclass call.
		m_data.clearWindow(findViewById(R.id.match_layout));
	}

	/**
	 * Pair plus a result thumbnail. The thumbnail is stored on the controller under the drag id;
	 * this form takes the drop id first.
	 */
	private void addDropDragPairWithResult(int dropId, int dragId, int resultId) {
		addDropDragPair(dropId, dragId);
		m_dragController.setDropResultTumbId(dragId, resultId);		
	}

	/**
	 * Same as above, taking the drag id first; the result image is again keyed by the drag id.
	 */
	private void addDragDropPairWithResult(int dragId, int dropId, int resultId) {
		addDragDropPair(dragId, dropId);
		m_dragController.setDropResultTumbId(dragId, resultId);		
	}

	/**
	 * Pair, result image and sounds, with the usual 300 ms delay, all keyed by the drag id.
	 */
	private void addDragDropPairWithResultAndSound(int dragId, int dropId,
			int resultId, Integer[] sounds) {
		addDropDragPairWithResult(dropId, dragId, resultId);
		m_dragController.setRawResource(dragId, sounds, 300L);		
	}

	/**
	 * Single-sound form. Sound 0 becomes an empty array, so the controller never gets resource 0
	 * as a sound. createDragDropQuestionWithResultAndSound depends on this for groups that have no
	 * sound.
	 */
	private void addDragDropPairWithResultAndSound(int dragId, int dropId,
			int resultId, Integer sound) {
		addDragDropPairWithResultAndSound(dragId, dropId, resultId, 
				(sound.intValue() == 0) ? 
						new Integer[] {} :
							new Integer[] {sound});		
	}

	/**
	 * Drop-first form with an array of sounds, registered under the drag id with a 300 ms delay.
	 */
	private void addDropDragPairWithResultAndSound(int dropId, int dragId,
			int resultId, Integer[] sounds) {
		addDropDragPairWithResult(dropId, dragId, resultId);
		m_dragController.setRawResource(dragId, sounds, 300L);		
	}

	/**
	 * int form of the drop-first helper, turning 0 into no sound like the others.
	 */
	private void addDropDragPairWithResultAndSound(int dropId, int dragId,
			int resultId, int sound) {
		addDropDragPairWithResultAndSound(dropId, dragId, resultId, 
				(sound == 0) ? 
						new Integer[] {} :
							new Integer[] {sound});		
	}

	/**
	 * Every pairing helper ends here. The forward put is keyed by the drag id and the reverse put
	 * by the drop id. A drag id paired twice therefore keeps only its last drop, and a drop id
	 * shared by several drags keeps only the last drag in the reverse map.
	 */
	private void addDragDropPair(Integer dragId, Integer dropId) {
		m_imageIdToDropId.put(dragId, dropId);
		m_imageIdToDragId.put(dropId, dragId);
		
	}

	/**
	 * Only swaps the argument order, taking the drop id first.
	 */
	private void addDropDragPair(Integer dropId, Integer dragId) {
		addDragDropPair(dragId, dropId);
	}

    // Builds the drag-and-drop pairs and questions for the current section type and language.
    public void matchDragDropIds() {
        // New maps on every call, so pairs from an earlier section never carry over; onCreate
        // hands the new forward map to the controller afterwards.
        m_imageIdToDropId = new HashMap<>();
        m_imageIdToDragId = new HashMap<>();

        // The helper's name gives the argument order: addDragDropPair takes the drag image first
        // and addDropDragPair the drop image first. Question sets list the drag side. Here ros_1,
        // ros_3 and the other odd ids are drag cards, and the even id after each is its target.
        if (MultiLevelsLessonData.s_currentSectionType == ApplicationController.TSectionType.BASIC_SKILLS) {
            addDragDropPair(image("ros_1"), image("ros_2"));
            addDragDropPair(image("ros_3"), image("ros_4"));
            addDragDropPair(image("ros_5"), image("ros_6"));
            addDragDropPair(image("ros_7"), image("ros_8"));
            addDragDropPair(image("ros_9"), image("ros_10"));
            addDragDropPair(image("ros_11"), image("ros_12"));
            addDragDropPair(image("ros_13"), image("ros_14"));
            addDragDropPair(image("ros_15"), image("ros_16"));
            addDragDropPair(image("ros_17"), image("ros_18"));
            addDragDropPair(image("ros_19"), image("ros_20"));
            addDragDropPair(image("ros_21"), image("ros_22"));
            addDragDropPair(image("ros_23"), image("ros_24"));
            // prt_5 and prt_6 are not paired, and the sports set in fillQuestions leaves out prt_5
            // too; only prt_13 gets a sound.
            addDragDropPair(image("prt_1"), image("prt_2"));
            addDragDropPair(image("prt_3"), image("prt_4"));
            addDragDropPair(image("prt_7"), image("prt_8"));
            addDragDropPair(image("prt_9"), image("prt_10"));
            addDragDropPair(image("prt_11"), image("prt_12"));
            // A raw sound id goes through the int overload and is played for the drag id with the
            // default 300 ms delay.
            addDragDropPairWithSound(image("prt_13"), image("prt_14"), R.raw.gunshot_03);
            addDragDropPair(image("prt_15"), image("prt_16"));
            addDragDropPair(image("prt_17"), image("prt_18"));
            addDragDropPair(image("prt_19"), image("prt_20"));
            addDragDropPair(image("prt_21"), image("prt_22"));
            addDragDropPair(image("prt_23"), image("prt_24"));
            addDragDropPair(image("prt_25"), image("prt_26"));
            addDragDropPair(image("prt_27"), image("prt_28"));
            addDragDropPair(image("prt_29"), image("prt_30"));
            // Drop-first: pr_2, pr_4 and the other even ids are the drag cards, which is what the
            // professionals set in fillQuestions lists.
            addDropDragPairWithSound(image("pr_1"), image("pr_2"), audio("farmer"));
            addDropDragPairWithSound(image("pr_3"), image("pr_4"), audio("doctor"));
            addDropDragPairWithSound(image("pr_5"), image("pr_6"), audio("fireman"));
            addDropDragPairWithSound(image("pr_7"), image("pr_8"), audio("teacher"));
            addDropDragPairWithSound(image("pr_9"), image("pr_10"), audio("postman"));
            addDropDragPairWithSound(image("pr_11"), image("pr_12"), audio("engineer"));
            addDropDragPairWithSound(image("pr_13"), image("pr_14"), audio("worker"));
            // Two sounds for one pair, given as an array and registered together under the drag
            // id.
            addDropDragPairWithSound(image("pr_15"), image("pr_16"), new Integer[]{audio("singer"), R.raw.snare_drum_rimshot_cymbal_04});
            addDropDragPairWithSound(image("pr_17"), image("pr_18"), audio("nurse"));
            // Many-to-one pairs: pg1 to pg4 all drop onto pg. The forward map gives each its
            // target, while the reverse map ends with pg pointing at pg4 alone. These family
            // images feed the CMultiOptionsMatchShapes questions, where one member of each family
            // is picked.
            addDragDropPairWithSound(image("pg1"), image("pg"), audio("park_games"));
            addDragDropPairWithSound(image("pg2"), image("pg"), audio("park_games"));
            addDragDropPairWithSound(image("pg3"), image("pg"), audio("park_games"));
            addDragDropPairWithSound(image("pg4"), image("pg"), audio("park_games"));
            addDragDropPairWithSound(image("sch1"), image("sch"), audio("stationery"));
            addDragDropPairWithSound(image("sch2"), image("sch"), audio("stationery"));
            addDragDropPairWithSound(image("sch4"), image("sch"), audio("stationery"));
            addDragDropPairWithSound(image("se1"), image("se"), audio("sea_animals"));
            addDragDropPairWithSound(image("se2"), image("se"), audio("sea_animals"));
            addDragDropPairWithSound(image("se3"), image("se"), audio("sea_animals"));
            addDragDropPairWithSound(image("se4"), image("se"), audio("sea_animals"));
            addDragDropPairWithSound(image("tr1"), image("tr"), new Integer[]{audio("transport"), R.raw.car_honk_01});
            addDragDropPairWithSound(image("tr2"), image("tr"), audio("transport"));
            addDragDropPairWithSound(image("tr3"), image("tr"), audio("transport"));
            addDragDropPairWithSound(image("tr4"), image("tr"), new Integer[]{audio("transport"), R.raw.air_horn});
            addDragDropPairWithSound(image("wt1"), image("wt"), audio("work_tools"));
            addDragDropPairWithSound(image("wt2"), image("wt"), new Integer[]{audio("work_tools"), R.raw.hammering_02});
            addDragDropPairWithSound(image("wt3"), image("wt"), audio("work_tools"));
            addDragDropPairWithSound(image("wt4"), image("wt"), audio("work_tools"));
            addDragDropPairWithSound(image("abc1"), image("abc"), audio("letters"));
            addDragDropPairWithSound(image("abc2"), image("abc"), audio("letters"));
            addDragDropPairWithSound(image("abc3"), image("abc"), audio("letters"));
            addDragDropPairWithSound(image("abc4"), image("abc"), audio("letters"));
            addDragDropPairWithSound(image("cl1"), image("cl"), audio("clothes"));
            addDragDropPairWithSound(image("cl2"), image("cl"), audio("clothes"));
            addDragDropPairWithSound(image("cl3"), image("cl"), audio("clothes"));
            addDragDropPairWithSound(image("cl4"), image("cl"), audio("clothes"));
            addDragDropPairWithSound(image("el1"), image("el"), audio("electrical_equipment"));
            addDragDropPairWithSound(image("el2"), image("el"), audio("electrical_equipment"));
            addDragDropPairWithSound(image("el3"), image("el"), audio("electrical_equipment"));
            addDragDropPairWithSound(image("el4"), image("el"), audio("electrical_equipment"));
            // One sound array serves all four food pairs; the same array object is passed for
            // each.
            Integer[] foodSounds = {audio("food"), audio("bite")};
            addDragDropPairWithSound(image("fd1"), image("fd"), foodSounds);
            addDragDropPairWithSound(image("fd2"), image("fd"), foodSounds);
            addDragDropPairWithSound(image("fd3"), image("fd"), foodSounds);
            addDragDropPairWithSound(image("fd4"), image("fd"), foodSounds);
            addDragDropPairWithSound(image("jn1"), image("jn"), new Integer[]{audio("wild_animals"), R.raw.rhinoceros_sound});
            addDragDropPairWithSound(image("jn2"), image("jn"), new Integer[]{audio("wild_animals"), R.raw.elephant_sound});
            addDragDropPairWithSound(image("jn3"), image("jn"), new Integer[]{audio("wild_animals"), R.raw.lion_sound});
            addDragDropPairWithSound(image("jn4"), image("jn"), new Integer[]{audio("wild_animals"), R.raw.tiger_bengal_roar_03});
            addDragDropPairWithSound(image("bl1"), image("bl"), audio("buildings"));
            addDragDropPairWithSound(image("bl2"), image("bl"), audio("buildings"));
            addDragDropPairWithSound(image("bl3"), image("bl"), audio("buildings"));
            addDragDropPairWithSound(image("bl4"), image("bl"), audio("buildings"));
            addDragDropPairWithSound(image("fr1"), image("fr"), audio("furniture"));
            addDragDropPairWithSound(image("fr2"), image("fr"), audio("furniture"));
            addDragDropPairWithSound(image("fr3"), image("fr"), audio("furniture"));
            addDragDropPairWithSound(image("fr4"), image("fr"), audio("furniture"));
            addDragDropPairWithSound(image("ic1"), image("ic"), audio("cakes"));
            addDragDropPairWithSound(image("ic2"), image("ic"), audio("cakes"));
            addDragDropPairWithSound(image("ic3"), image("ic"), audio("cakes"));
            addDragDropPairWithSound(image("ic4"), image("ic"), audio("cakes"));
            addDragDropPairWithSound(image("ins1"), image("ins"), audio("insects"));
            addDragDropPairWithSound(image("ins2"), image("ins"), audio("insects"));
            addDragDropPairWithSound(image("ins3"), image("ins"), audio("insects"));
            addDragDropPairWithSound(image("ins4"), image("ins"), audio("insects"));
            addDragDropPairWithSound(image("by1"), image("by"), audio("baby_products"));
            addDragDropPairWithSound(image("by2"), image("by"), audio("baby_products"));
            addDragDropPairWithSound(image("by3"), image("by"), audio("baby_products"));
            addDragDropPairWithSound(image("by4"), image("by"), audio("baby_products"));
            addDragDropPairWithSound(image("kt1"), image("kt"), audio("kitchen_tools"));
            addDragDropPairWithSound(image("kt2"), image("kt"), audio("kitchen_tools"));
            addDragDropPairWithSound(image("kt3"), image("kt"), audio("kitchen_tools"));
            addDragDropPairWithSound(image("kt4"), image("kt"), audio("kitchen_tools"));
            addDragDropPairWithSound(image("mu1"), image("mu"), audio("music_instrument"));
            addDragDropPairWithSound(image("mu2"), image("mu"), audio("music_instrument"));
            addDragDropPairWithSound(image("mu3"), image("mu"), new Integer[]{audio("music_instrument"), R.raw.squeeze_toy});
            addDragDropPairWithSound(image("nm1"), image("nm"), audio("numbers"));
            addDragDropPairWithSound(image("nm2"), image("nm"), audio("numbers"));
            addDragDropPairWithSound(image("nm3"), image("nm"), audio("numbers"));
            addDragDropPairWithSound(image("nm4"), image("nm"), audio("numbers"));
            // The odd um ids are drag cards; fillQuestions lists them in umShapes for the texture
            // question.
            addDragDropPair(image("um_1"), image("um_2"));
            addDragDropPair(image("um_3"), image("um_4"));
            addDragDropPair(image("um_5"), image("um_6"));
            addDragDropPair(image("um_7"), image("um_8"));
            addDragDropPair(image("um_9"), image("um_10"));
            addDragDropPair(image("um_11"), image("um_12"));
            addDragDropPair(image("um_13"), image("um_14"));
            addDragDropPair(image("um_15"), image("um_16"));
            addDragDropPair(image("um_17"), image("um_18"));
            addDragDropPair(image("um_19"), image("um_20"));
            addDragDropPair(image("um_21"), image("um_22"));
            addDragDropPair(image("um_23"), image("um_24"));
            addDragDropPair(image("um_25"), image("um_26"));
            addDragDropPair(image("um_27"), image("um_28"));
            // bab_11 and bab_12 are not paired and the baby set skips bab_11; only bab_7 and
            // bab_13 carry sounds.
            addDragDropPair(image("bab_1"), image("bab_2"));
            addDragDropPair(image("bab_3"), image("bab_4"));
            addDragDropPair(image("bab_5"), image("bab_6"));
            addDragDropPairWithSound(image("bab_7"), image("bab_8"), R.raw.dog_toy_squeaks);
            addDragDropPair(image("bab_9"), image("bab_10"));
            addDragDropPairWithSound(image("bab_13"), image("bab_14"), R.raw.khorkheshe);
            addDragDropPair(image("bab_15"), image("bab_16"));
            addDragDropPair(image("bab_17"), image("bab_18"));
            addDragDropPair(image("bab_19"), image("bab_20"));
            addDragDropPair(image("bab_21"), image("bab_22"));
            addDragDropPair(image("bab_23"), image("bab_24"));
            addDragDropPair(image("bab_25"), image("bab_26"));
            addDragDropPair(image("bab_27"), image("bab_28"));
            addDragDropPair(image("bab_29"), image("bab_30"));
            addDragDropPair(image("bab_31"), image("bab_32"));
            // Drop-first, so lt2_tl2, lt2_tl4 and the other even ids are drag cards, as the
            // work-tools set lists them.
            addDropDragPair(image("lt2_tl1"), image("lt2_tl2"));
            addDropDragPair(image("lt2_tl3"), image("lt2_tl4"));
            addDropDragPair(image("lt2_tl5"), image("lt2_tl6"));
            addDropDragPairWithSound(image("lt2_tl7"), image("lt2_tl8"), R.raw.hammering_02);
            addDropDragPair(image("lt2_tl9"), image("lt2_tl10"));
            addDropDragPair(image("lt2_tl11"), image("lt2_tl12"));
            addDropDragPair(image("lt2_tl13"), image("lt2_tl14"));
            addDropDragPair(image("lt2_tl15"), image("lt2_tl16"));
            addDropDragPair(image("lt2_tl17"), image("lt2_tl18"));
            // Languages outside this list get a colour sound and then a shape sound; the listed
            // ones get only the shape sound. Both branches use a 0 ms delay instead of the usual
            // 300.
            if (!isArabic() && !isJapanese() && !isFrench() && !isGerman() && !isItalian()
                    && !isSpanish() && !isRussian() && !isPortoguese() && !isPolish() && !isDutch()) {
                // Two Integer sounds go through the five-argument overload, which wraps them in
                // one array.
                addDropDragPairWithSound(image("cc1"), image("cc2"), audio("red"), audio("triangle"), 0L);
                addDropDragPairWithSound(image("cc3"), image("cc4"), audio("blue"), audio("triangle"), 0L);
                addDropDragPairWithSound(image("cc5"), image("cc6"), audio("green"), audio("triangle"), 0L);
                addDropDragPairWithSound(image("cc7"), image("cc8"), audio("red"), audio("circle"), 0L);
                addDropDragPairWithSound(image("cc9"), image("cc10"), audio("blue"), audio("circle"), 0L);
                addDropDragPairWithSound(image("cc11"), image("cc12"), audio("green"), audio("circle"), 0L);
                addDropDragPairWithSound(image("cc13"), image("cc14"), audio("red"), audio("square"), 0L);
                addDropDragPairWithSound(image("cc15"), image("cc16"), audio("blue"), audio("square"), 0L);
                addDropDragPairWithSound(image("cc17"), image("cc18"), audio("green"), audio("square"), 0L);
            } else {
                addDropDragPairWithSound(image("cc1"), image("cc2"), audio("triangle"), 0L);
                addDropDragPairWithSound(image("cc3"), image("cc4"), audio("triangle"), 0L);
                addDropDragPairWithSound(image("cc5"), image("cc6"), audio("triangle"), 0L);
                addDropDragPairWithSound(image("cc7"), image("cc8"), audio("circle"), 0L);
                addDropDragPairWithSound(image("cc9"), image("cc10"), audio("circle"), 0L);
                addDropDragPairWithSound(image("cc11"), image("cc12"), audio("circle"), 0L);
                addDropDragPairWithSound(image("cc13"), image("cc14"), audio("square"), 0L);
                addDropDragPairWithSound(image("cc15"), image("cc16"), audio("square"), 0L);
                addDropDragPairWithSound(image("cc17"), image("cc18"), audio("square"), 0L);
            }

            // Which fruit pairs exist depends on language: the Russian branch leaves out fr_11 and
            // fr_12, and the last branch leaves out fr_1 and fr_2. The fruit set in fillQuestions
            // must list only drag ids paired here, or a card simply maps to itself.
            if (isGerman() || isFrench() || isItalian() || isSpanish()
                    || isPortoguese() || isPolish() || isDutch()) {
                addDropDragPairWithSound(image("fr_1"), image("fr_2"), audio("apple"));
                addDropDragPairWithSound(image("fr_3"), image("fr_4"), audio("pear"));
                addDropDragPairWithSound(image("fr_5"), image("fr_6"), audio("fr_orange"));
                addDropDragPairWithSound(image("fr_7"), image("fr_8"), audio("pineapple"));
                addDropDragPairWithSound(image("fr_9"), image("fr_10"), audio("peach"));
                addDropDragPairWithSound(image("fr_11"), image("fr_12"), audio("watermelon"));
                addDropDragPairWithSound(image("fr_13"), image("fr_14"), audio("banana"));
                addDropDragPairWithSound(image("fr_15"), image("fr_16"), audio("kiwi"));
                addDropDragPairWithSound(image("fr_17"), image("fr_18"), audio("strawberry"));
                addDropDragPairWithSound(image("fr_19"), image("fr_20"), audio("pomegranate"));
                addDropDragPair(image("fr_21"), image("fr_22"));
                addDropDragPair(image("fr_23"), image("fr_24"));
                addDropDragPair(image("fr_25"), image("fr_26"));
                addDropDragPairWithSound(image("fr_27"), image("fr_28"), audio("melon"));
            } else if (isRussian()) {
                addDropDragPairWithSound(image("fr_1"), image("fr_2"), audio("apple"));
                addDropDragPairWithSound(image("fr_3"), image("fr_4"), audio("pear"));
                addDropDragPairWithSound(image("fr_5"), image("fr_6"), audio("fr_orange"));
                addDropDragPairWithSound(image("fr_7"), image("fr_8"), audio("pineapple"));
                addDropDragPairWithSound(image("fr_9"), image("fr_10"), audio("peach"));
                addDropDragPairWithSound(image("fr_13"), image("fr_14"), audio("banana"));
                addDropDragPairWithSound(image("fr_15"), image("fr_16"), audio("kiwi"));
                addDropDragPairWithSound(image("fr_17"), image("fr_18"), audio("strawberry"));
                addDropDragPairWithSound(image("fr_19"), image("fr_20"), audio("pomegranate"));
                addDropDragPair(image("fr_21"), image("fr_22"));
                addDropDragPair(image("fr_23"), image("fr_24"));
                addDropDragPair(image("fr_25"), image("fr_26"));
                addDropDragPairWithSound(image("fr_27"), image("fr_28"), audio("melon"));
            } else {
                addDropDragPairWithSound(image("fr_3"), image("fr_4"), audio("pear"));
                addDropDragPairWithSound(image("fr_5"), image("fr_6"), audio("fr_orange"));
                addDropDragPairWithSound(image("fr_7"), image("fr_8"), audio("pineapple"));
                addDropDragPairWithSound(image("fr_9"), image("fr_10"), audio("peach"));
                addDropDragPairWithSound(image("fr_11"), image("fr_12"), audio("watermelon"));
                addDropDragPairWithSound(image("fr_13"), image("fr_14"), audio("banana"));
                addDropDragPairWithSound(image("fr_15"), image("fr_16"), audio("kiwi"));
                addDropDragPairWithSound(image("fr_17"), image("fr_18"), audio("strawberry"));
                addDropDragPairWithSound(image("fr_19"), image("fr_20"), audio("pomegranate"));
                addDropDragPair(image("fr_21"), image("fr_22"));
                addDropDragPair(image("fr_23"), image("fr_24"));
                addDropDragPair(image("fr_25"), image("fr_26"));
                addDropDragPairWithSound(image("fr_27"), image("fr_28"), audio("melon"));
            }
            // For the size cards the drag and drop ids are equal, so each card matches its own
            // picture; these entries mainly attach the size sounds.
            addDragDropPairWithSound(image("bms_10"), image("bms_10"), audio("big"));
            addDragDropPairWithSound(image("bms_11"), image("bms_11"), audio("medium"));
            addDragDropPairWithSound(image("bms_12"), image("bms_12"), audio("small"));
            addDragDropPairWithSound(image("bms_13"), image("bms_13"), audio("big"));
            addDragDropPairWithSound(image("bms_14"), image("bms_14"), audio("medium"));
            addDragDropPairWithSound(image("bms_15"), image("bms_15"), audio("small"));
            addDragDropPairWithSound(image("bms_16"), image("bms_16"), audio("big"));
            addDragDropPairWithSound(image("bms_17"), image("bms_17"), audio("medium"));
            addDragDropPairWithSound(image("bms_18"), image("bms_18"), audio("small"));
            // Only kt_1 has a sound. kt_17 and kt_18 are not paired, and the electricity set in
            // fillQuestions draws from the odd kt ids that are.
            addDragDropPairWithSound(image("kt_1"), image("kt_2"), R.raw.large_metal_pan);
            addDragDropPair(image("kt_3"), image("kt_4"));
            addDragDropPair(image("kt_5"), image("kt_6"));
            addDragDropPair(image("kt_7"), image("kt_8"));
            addDragDropPair(image("kt_9"), image("kt_10"));
            addDragDropPair(image("kt_11"), image("kt_12"));
            addDragDropPair(image("kt_13"), image("kt_14"));
            addDragDropPair(image("kt_15"), image("kt_16"));
            addDragDropPair(image("kt_19"), image("kt_20"));
            addDragDropPair(image("kt_21"), image("kt_22"));
            addDragDropPair(image("kt_23"), image("kt_24"));
            addDragDropPair(image("kt_25"), image("kt_26"));

            // Questions made from numbered image series. Each call pairs nine groups of the
            // prefix's images and stores their nine drag ids as the card set. The level and
            // position arguments fill the slots fillQuestions leaves empty for this section.
            createDragDropQuestionWithResult("body_", false, 1, 1, R.drawable.body_1_o, 0, "body_1");
            createDragDropQuestionWithResult("oiu_", false, 2, 2, R.drawable.body_2_o, 0, "body_2");
            createDragDropQuestion("fml1_", false, 1, 2, R.drawable.collections_o, 0, "collections");
            createDragDropQuestion("col_", false, 2, 4, R.drawable.colors_2_o, 0, "colors_2");
            createDragDropQuestionWithSound("men_", false, 1, 7, R.drawable.funny_numbers_o, 0, "funny_numbers",
                    new Integer[]{audio("one"), audio("two"), audio("three"), audio("four"), audio("five"), audio("six"), audio("seven"), audio("eight"), audio("nine")});
            createDragDropQuestionWithResult("mus_", false, 2, 6, R.drawable.cutted_music_tools_o, 0, "cut_music");
            createDragDropQuestionWithResult("csh_", false, 2, 7, R.drawable.cutted_shapes_o, 0, "cut_shapes");
            // isDragFirst true makes the first image of each group the drag card; false makes the
            // second one the drag card.
            createDragDropQuestionWithResult("leg_", true, 2, 8, R.drawable.legs_o, 0, "legs");
            createDragDropQuestionWithResult("shp_", false, 2, 9, R.drawable.shapes_o, 0, "shapes_completion");
            createDragDropQuestion("clo_", false, 2, 10, R.drawable.owl_colors_o, 0, "colors_owl");
            // These two calls store feedback values 1 and 2; every other call in this section
            // stores 0.
            createDragDropQuestion("clko_", false, 2, 11, R.drawable.shoes_colors_o, 1, "shoes_color");
            createDragDropQuestion("bty_", false, 2, 12, R.drawable.bty_icon_o, 2, "top_to_bottom_view");
        }
        // Animals section. The name-card pairs differ by language, and animalsNamesShapes in
        // fillQuestions lists the drag ids from the matching branch, so the two must be edited
        // together.
        if (MultiLevelsLessonData.s_currentSectionType == ApplicationController.TSectionType.ANIMALS_WORLD) {
            if (isGerman() || isFrench() || isPolish() || isDutch()) {
                addDropDragPairWithSound(image("nmn_5"), image("nmn_6"), audio("snake"));
                addDropDragPairWithSound(image("nmn_7"), image("nmn_8"), audio("tiger"));
                addDropDragPairWithSound(image("nmn_11"), image("nmn_12"), audio("monkey"));
                addDropDragPairWithSound(image("nmn_13"), image("nmn_14"), audio("cow"));
                addDropDragPairWithSound(image("nmn_15"), image("nmn_16"), audio("dog"));
                addDropDragPairWithSound(image("nmn_17"), image("nmn_18"), audio("rabbit"));
                addDropDragPairWithSound(image("nmn_19"), image("nmn_20"), audio("pig"));
                addDropDragPairWithSound(image("nmn_23"), image("nmn_24"), audio("turtle"));
                addDropDragPairWithSound(image("nmn_25"), image("nmn_26"), audio("fish"));
            } else if (isPortoguese()) {
                addDropDragPairWithSound(image("nmn_3"), image("nmn_4"), audio("goat"));
                addDropDragPairWithSound(image("nmn_7"), image("nmn_8"), audio("tiger"));
                addDropDragPairWithSound(image("nmn_11"), image("nmn_12"), audio("monkey"));
                addDropDragPairWithSound(image("nmn_13"), image("nmn_14"), audio("cow"));
                addDropDragPairWithSound(image("nmn_17"), image("nmn_18"), audio("rabbit"));
                addDropDragPairWithSound(image("nmn_19"), image("nmn_20"), audio("pig"));
                addDropDragPairWithSound(image("nmn_21"), image("nmn_22"), audio("rooster"));
                addDropDragPairWithSound(image("nmn_23"), image("nmn_24"), audio("turtle"));
                addDropDragPairWithSound(image("nmn_25"), image("nmn_26"), audio("fish"));
            } else if (isArabic()) {
                addDropDragPairWithSound(image("nmn_1"), image("nmn_2"), audio("horse"));
                addDropDragPairWithSound(image("nmn_3"), image("nmn_4"), audio("goat"));
                addDropDragPairWithSound(image("nmn_5"), image("nmn_6"), audio("snake"));
                addDropDragPairWithSound(image("nmn_7"), image("nmn_8"), audio("tiger"));
                addDropDragPairWithSound(image("nmn_9"), image("nmn_10"), audio("mouse"));
                addDropDragPairWithSound(image("nmn_11"), image("nmn_12"), audio("monkey"));

                addDropDragPairWithSound(image("nmn_13"), image("nmn_14"), audio("cow"));
                addDropDragPairWithSound(image("nmn_15"), image("nmn_16"), audio("dog"));
                addDropDragPairWithSound(image("nmn_17"), image("nmn_18"), audio("rabbit"));
                addDropDragPairWithSound(image("nmn_21"), image("nmn_22"), audio("rooster"));
            } else if (isJapanese() || isSpanish()) {
                addDropDragPairWithSound(image("nmn_1"), image("nmn_2"), audio("horse"));
                addDropDragPairWithSound(image("nmn_5"), image("nmn_6"), audio("snake"));
                addDropDragPairWithSound(image("nmn_7"), image("nmn_8"), audio("tiger"));
                addDropDragPairWithSound(image("nmn_9"), image("nmn_10"), audio("mouse"));
                addDropDragPairWithSound(image("nmn_11"), image("nmn_12"), audio("monkey"));
                addDropDragPairWithSound(image("nmn_13"), image("nmn_14"), audio("cow"));
                addDropDragPairWithSound(image("nmn_15"), image("nmn_16"), audio("dog"));
                addDropDragPairWithSound(image("nmn_17"), image("nmn_18"), audio("rabbit"));
                addDropDragPairWithSound(image("nmn_19"), image("nmn_20"), audio("pig"));
            } else if (isRussian()) {
                addDropDragPairWithSound(image("nmn_1"), image("nmn_2"), audio("horse"));
                addDropDragPairWithSound(image("nmn_5"), image("nmn_6"), audio("snake"));
                addDropDragPairWithSound(image("nmn_7"), image("nmn_8"), audio("tiger"));
                addDropDragPairWithSound(image("nmn_9"), image("nmn_10"), audio("mouse"));
                addDropDragPairWithSound(image("nmn_11"), image("nmn_12"), audio("monkey"));
                addDropDragPairWithSound(image("nmn_13"), image("nmn_14"), audio("cow"));
                addDropDragPairWithSound(image("nmn_15"), image("nmn_16"), audio("dog"));
                addDropDragPairWithSound(image("nmn_17"), image("nmn_18"), audio("rabbit"));
                addDropDragPairWithSound(image("nmn_19"), image("nmn_20"), audio("pig"));
            } else if (isItalian()) {
                addDropDragPairWithSound(image("nmn_5"), image("nmn_6"), audio("snake"));
                addDropDragPairWithSound(image("nmn_7"), image("nmn_8"), audio("tiger"));
                addDropDragPairWithSound(image("nmn_9"), image("nmn_10"), audio("mouse"));
                addDropDragPairWithSound(image("nmn_11"), image("nmn_12"), audio("monkey"));
                addDropDragPairWithSound(image("nmn_13"), image("nmn_14"), audio("cow"));
                addDropDragPairWithSound(image("nmn_15"), image("nmn_16"), audio("dog"));
                addDropDragPairWithSound(image("nmn_17"), image("nmn_18"), audio("rabbit"));
                addDropDragPairWithSound(image("nmn_19"), image("nmn_20"), audio("pig"));
                addDropDragPairWithSound(image("nmn_23"), image("nmn_24"), audio("turtle"));
            } else {
                addDropDragPairWithSound(image("nmn_1"), image("nmn_2"), audio("horse"));
                addDropDragPairWithSound(image("nmn_3"), image("nmn_4"), audio("goat"));
                addDropDragPairWithSound(image("nmn_5"), image("nmn_6"), audio("snake"));
                addDropDragPairWithSound(image("nmn_7"), image("nmn_8"), audio("tiger"));
                addDropDragPairWithSound(image("nmn_9"), image("nmn_10"), audio("mouse"));
                addDropDragPairWithSound(image("nmn_11"), image("nmn_12"), audio("monkey"));

                addDropDragPairWithSound(image("nmn_13"), image("nmn_14"), audio("cow"));
                addDropDragPairWithSound(image("nmn_17"), image("nmn_18"), audio("rabbit"));
                addDropDragPairWithSound(image("nmn_19"), image("nmn_20"), audio("pig"));
                addDropDragPairWithSound(image("nmn_15"), image("nmn_16"), audio("dog"));
            }

            // Result pairs: amm_1 is dragged onto amm_2, and amm_3 is stored as the result
            // thumbnail for amm_1. The mouth set lists amm_1, amm_4 and so on.
            addDragDropPairWithResult(image("amm_1"), image("amm_2"), image("amm_3"));
            addDragDropPairWithResult(image("amm_4"), image("amm_5"), image("amm_6"));
            addDragDropPairWithResult(image("amm_7"), image("amm_8"), image("amm_9"));
            addDragDropPairWithResult(image("amm_10"), image("amm_11"), image("amm_12"));
            addDragDropPairWithResult(image("amm_13"), image("amm_14"), image("amm_15"));
            addDragDropPairWithResult(image("amm_16"), image("amm_17"), image("amm_18"));
            addDragDropPairWithResult(image("amm_19"), image("amm_20"), image("amm_21"));
            addDragDropPairWithResult(image("amm_22"), image("amm_23"), image("amm_24"));
            addDragDropPairWithResult(image("amm_25"), image("amm_26"), image("amm_27"));
            addDragDropPairWithResult(image("amm_28"), image("amm_29"), image("amm_30"));
            addDragDropPairWithResult(image("amm_31"), image("amm_32"), image("amm_33"));
            addDragDropPairWithResult(image("amm_34"), image("amm_35"), image("amm_36"));

            // The odd fnk ids are drag cards; the funny-animals set uses ten of the twelve.
            addDragDropPair(image("fnk_1"), image("fnk_2"));
            addDragDropPair(image("fnk_3"), image("fnk_4"));
            addDragDropPair(image("fnk_5"), image("fnk_6"));
            addDragDropPair(image("fnk_7"), image("fnk_8"));
            addDragDropPair(image("fnk_9"), image("fnk_10"));
            addDragDropPair(image("fnk_11"), image("fnk_12"));
            addDragDropPair(image("fnk_13"), image("fnk_14"));
            addDragDropPair(image("fnk_15"), image("fnk_16"));
            addDragDropPair(image("fnk_17"), image("fnk_18"));
            addDragDropPair(image("fnk_19"), image("fnk_20"));
            addDragDropPair(image("fnk_21"), image("fnk_22"));
            addDragDropPair(image("fnk_23"), image("fnk_24"));

            // These pairs use R.drawable ids directly instead of image(key) lookups.
            addDragDropPairWithSound(R.drawable.br_1, R.drawable.br_2, R.raw.chicken_cackle03);
            addDragDropPairWithSound(R.drawable.br_3, R.drawable.br_4, R.raw.tucan_sound);
            addDragDropPairWithSound(R.drawable.br_5, R.drawable.br_6, R.raw.owl_screech_06);
            addDragDropPairWithSound(R.drawable.br_7, R.drawable.br_8, R.raw.chick_sound);
            addDragDropPair(R.drawable.br_9, R.drawable.br_10);
            addDragDropPairWithSound(R.drawable.br_11, R.drawable.br_12, R.raw.penguin_sound);
            addDragDropPairWithSound(R.drawable.br_13, R.drawable.br_14, R.raw.ostrich_sound);
            addDragDropPairWithSound(R.drawable.br_15, R.drawable.br_16, R.raw.tropical_bird11);
            addDragDropPair(R.drawable.br_17, R.drawable.br_18);
            addDragDropPairWithSound(R.drawable.br_19, R.drawable.br_20, R.raw.tropical_bird11);
            addDragDropPair(R.drawable.br_21, R.drawable.br_22);
            addDragDropPairWithSound(R.drawable.br_23, R.drawable.br_24, R.raw.rooster_crow_04);
            addDragDropPair(R.drawable.br_25, R.drawable.br_26);
            addDragDropPairWithSound(R.drawable.br_27, R.drawable.br_28, R.raw.simple_bird_sound);


            // Drop-first: anf_2, anf_4 and the other even ids are drag cards; the food set lists
            // anf_6 and later even ids.
            addDropDragPair(image("anf_1"), image("anf_2"));
            addDropDragPair(image("anf_3"), image("anf_4"));
            addDropDragPair(image("anf_5"), image("anf_6"));
            addDropDragPair(image("anf_7"), image("anf_8"));
            addDropDragPair(image("anf_9"), image("anf_10"));
            addDropDragPair(image("anf_11"), image("anf_12"));
            addDropDragPair(image("anf_13"), image("anf_14"));
            addDropDragPair(image("anf_15"), image("anf_16"));
            addDropDragPair(image("anf_21"), image("anf_22"));
            addDropDragPair(image("anf_23"), image("anf_24"));
            addDropDragPair(image("anf_25"), image("anf_26"));
            addDropDragPair(image("anf_27"), image("anf_28"));


            // The anm pairs mix image(key) lookups with direct R.drawable ids; the odd ids are
            // drag cards for the animal-home set.
            addDragDropPair(image("anm1"), image("anm2"));
            addDragDropPair(image("anm3"), image("anm4"));
            addDragDropPair(image("anm5"), image("anm6"));
            addDragDropPairWithSound(R.drawable.anm7, R.drawable.anm8, R.raw.rooster_crow_04);
            addDragDropPairWithSound(R.drawable.anm9, R.drawable.anm10, R.raw.frog_sound);
            addDragDropPairWithSound(R.drawable.anm11, R.drawable.anm12, R.raw.tropical_bird11);
            addDragDropPairWithSound(R.drawable.anm13, R.drawable.anm14, R.raw.penguin_sound);
            addDragDropPairWithSound(R.drawable.anm15, R.drawable.anm16, R.raw.single_cow);
            addDragDropPairWithSound(R.drawable.anm17, R.drawable.anm18, R.raw.cat_meow_little_angry_03);
            addDragDropPair(R.drawable.anm21, R.drawable.anm22);
            addDragDropPair(R.drawable.anm23, R.drawable.anm24);
            addDragDropPair(R.drawable.anm25, R.drawable.anm26);
            addDragDropPair(R.drawable.anm27, R.drawable.anm28);
            addDragDropPairWithSound(R.drawable.anm29, R.drawable.anm30, R.raw.bee_sound);

            // mn_7 to mn_23 odd ids are drag cards for the monkeys set.
            addDragDropPair(image("mn_7"), image("mn_8"));
            addDragDropPair(image("mn_9"), image("mn_10"));
            addDragDropPair(image("mn_11"), image("mn_12"));
            addDragDropPair(image("mn_13"), image("mn_14"));
            addDragDropPair(image("mn_15"), image("mn_16"));
            addDragDropPair(image("mn_17"), image("mn_18"));
            addDragDropPair(image("mn_19"), image("mn_20"));
            addDragDropPair(image("mn_21"), image("mn_22"));
            addDragDropPair(image("mn_23"), image("mn_24"));

            // The odd se ids are drag cards for the sea set, which also has an opening sound.
            addDragDropPair(image("se_1"), image("se_2"));
            addDragDropPair(image("se_3"), image("se_4"));
            addDragDropPair(image("se_5"), image("se_6"));
            addDragDropPair(image("se_7"), image("se_8"));
            addDragDropPair(image("se_9"), image("se_10"));
            addDragDropPair(image("se_11"), image("se_12"));
            addDragDropPair(image("se_13"), image("se_14"));
            addDragDropPair(image("se_15"), image("se_16"));
            addDragDropPair(image("se_17"), image("se_18"));
            addDragDropPair(image("se_19"), image("se_20"));

            // Name-card pairs with name sounds. The first branch adds lt1_anm1, 13, 17 and 23, and
            // the animal-similarity set in fillQuestions uses the same split of languages.
            if (isSpanish() || isGerman() || isRussian() || isFrench() || isItalian()
                    || isSpanish() || isPortoguese() || isPolish() || isDutch()) {
                addDropDragPairWithSound(image("lt1_anm1"), image("lt1_anm2"), audio("bird"));
                addDropDragPairWithSound(image("lt1_anm3"), image("lt1_anm4"), audio("cow"));
                addDropDragPairWithSound(image("lt1_anm5"), image("lt1_anm6"), audio("pig"));
                addDropDragPairWithSound(image("lt1_anm7"), image("lt1_anm8"), audio("camel"));
                addDropDragPairWithSound(image("lt1_anm9"), image("lt1_anm10"), audio("turtle"));
                addDropDragPairWithSound(image("lt1_anm11"), image("lt1_anm12"), audio("monkey"));
                addDropDragPairWithSound(image("lt1_anm13"), image("lt1_anm14"), audio("snail"));
                addDropDragPairWithSound(image("lt1_anm15"), image("lt1_anm16"), audio("alligator"));
                addDropDragPairWithSound(image("lt1_anm17"), image("lt1_anm18"), audio("fish"));
                addDropDragPairWithSound(image("lt1_anm21"), image("lt1_anm22"), audio("snake"));
                addDropDragPairWithSound(image("lt1_anm23"), image("lt1_anm24"), audio("flamingo"));
                addDropDragPairWithSound(image("lt1_anm27"), image("lt1_anm28"), audio("giraffe"));
                addDropDragPairWithSound(image("lt1_anm29"), image("lt1_anm30"), audio("rhinoceros"));
                addDropDragPairWithSound(image("lt1_anm31"), image("lt1_anm32"), audio("lion"));
                addDropDragPairWithSound(image("lt1_anm33"), image("lt1_anm34"), audio("zebra"));
                addDropDragPairWithSound(image("lt1_anm35"), image("lt1_anm36"), audio("elephant"));
            } else {
                addDropDragPairWithSound(image("lt1_anm3"), image("lt1_anm4"), audio("cow"));
                addDropDragPairWithSound(image("lt1_anm5"), image("lt1_anm6"), audio("pig"));
                addDropDragPairWithSound(image("lt1_anm7"), image("lt1_anm8"), audio("camel"));
                addDropDragPairWithSound(image("lt1_anm9"), image("lt1_anm10"), audio("turtle"));
                addDropDragPairWithSound(image("lt1_anm11"), image("lt1_anm12"), audio("monkey"));
                addDropDragPairWithSound(image("lt1_anm15"), image("lt1_anm16"), audio("alligator"));
                addDropDragPairWithSound(image("lt1_anm21"), image("lt1_anm22"), audio("snake"));
                addDropDragPairWithSound(image("lt1_anm27"), image("lt1_anm28"), audio("giraffe"));
                addDropDragPairWithSound(image("lt1_anm29"), image("lt1_anm30"), audio("rhinoceros"));
                addDropDragPairWithSound(image("lt1_anm31"), image("lt1_anm32"), audio("lion"));
                addDropDragPairWithSound(image("lt1_anm33"), image("lt1_anm34"), audio("zebra"));
                addDropDragPairWithSound(image("lt1_anm35"), image("lt1_anm36"), audio("elephant"));
            }
            // Face pairs with the animal name first and an animal sound second. The last branch
            // has no an_9 pair and the Arabic branch no an_17 pair, matching the face sets in
            // fillQuestions.
            if (isGerman() || isFrench() || isItalian() || isSpanish()
                    || isPortoguese() || isPolish() || isDutch()) {
                addDragDropPairWithSound(image("an_1"), image("an_2"), new Integer[]{audio("lion"), R.raw.lion_sound});
                addDragDropPairWithSound(image("an_3"), image("an_4"), new Integer[]{audio("rabbit"), R.raw.rabbit_sound});
                addDragDropPairWithSound(image("an_7"), image("an_8"), new Integer[]{audio("zebra"), R.raw.zebra_sound});
                addDragDropPairWithSound(image("an_9"), image("an_10"), new Integer[]{audio("dog"), audio("dog_barking_02")});
                addDragDropPairWithSound(image("an_13"), image("an_14"), new Integer[]{audio("bear"), R.raw.bear_sound});
                addDragDropPairWithSound(image("an_17"), image("an_18"), new Integer[]{audio("tiger"), R.raw.tiger_bengal_roar_03});
                addDragDropPairWithSound(image("an_19"), image("an_20"), new Integer[]{audio("sheep"), R.raw.goat_bleat_17});
                addDragDropPairWithSound(image("an_21"), image("an_22"), new Integer[]{audio("hippopotamus"), R.raw.hippopotamus_sound});
                addDragDropPairWithSound(image("an_23"), image("an_24"), new Integer[]{audio("cow"), R.raw.single_cow});
                addDragDropPairWithSound(image("an_27"), image("an_28"), new Integer[]{audio("pig"), R.raw.pig_vocalizing_many_05});
                addDragDropPairWithSound(image("an_29"), image("an_30"), new Integer[]{audio("elephant"), R.raw.elephant_sound});
                addDragDropPairWithSound(image("an_31"), image("an_32"), new Integer[]{audio("rhinoceros"), R.raw.rhinoceros_sound});
            } else if (isArabic()) {
                addDragDropPairWithSound(image("an_1"), image("an_2"), new Integer[]{audio("lion"), R.raw.lion_sound});
                addDragDropPairWithSound(image("an_3"), image("an_4"), new Integer[]{audio("rabbit"), R.raw.rabbit_sound});
                addDragDropPairWithSound(image("an_7"), image("an_8"), new Integer[]{audio("zebra"), R.raw.zebra_sound});
                addDragDropPairWithSound(image("an_9"), image("an_10"), new Integer[]{audio("dog"), audio("dog_barking_02")});
                addDragDropPairWithSound(image("an_13"), image("an_14"), new Integer[]{audio("bear"), R.raw.bear_sound});
                addDragDropPairWithSound(image("an_19"), image("an_20"), new Integer[]{audio("sheep"), R.raw.goat_bleat_17});
                addDragDropPairWithSound(image("an_21"), image("an_22"), new Integer[]{audio("hippopotamus"), R.raw.hippopotamus_sound});
                addDragDropPairWithSound(image("an_23"), image("an_24"), new Integer[]{audio("cow"), R.raw.single_cow});
                addDragDropPairWithSound(image("an_27"), image("an_28"), new Integer[]{audio("pig"), R.raw.pig_vocalizing_many_05});
                addDragDropPairWithSound(image("an_29"), image("an_30"), new Integer[]{audio("elephant"), R.raw.elephant_sound});
                addDragDropPairWithSound(image("an_31"), image("an_32"), new Integer[]{audio("rhinoceros"), R.raw.rhinoceros_sound});
            } else {
                addDragDropPairWithSound(image("an_1"), image("an_2"), new Integer[]{audio("lion"), R.raw.lion_sound});
                addDragDropPairWithSound(image("an_3"), image("an_4"), new Integer[]{audio("rabbit"), R.raw.rabbit_sound});
                addDragDropPairWithSound(image("an_7"), image("an_8"), new Integer[]{audio("zebra"), R.raw.zebra_sound});
                addDragDropPairWithSound(image("an_13"), image("an_14"), new Integer[]{audio("bear"), R.raw.bear_sound});
                addDragDropPairWithSound(image("an_17"), image("an_18"), new Integer[]{audio("tiger"), R.raw.tiger_bengal_roar_03});
                addDragDropPairWithSound(image("an_19"), image("an_20"), new Integer[]{audio("sheep"), R.raw.goat_bleat_17});
                addDragDropPairWithSound(image("an_21"), image("an_22"), new Integer[]{audio("hippopotamus"), R.raw.hippopotamus_sound});
                addDragDropPairWithSound(image("an_23"), image("an_24"), new Integer[]{audio("cow"), R.raw.single_cow});
                addDragDropPairWithSound(image("an_27"), image("an_28"), new Integer[]{audio("pig"), R.raw.pig_vocalizing_many_05});
                addDragDropPairWithSound(image("an_29"), image("an_30"), new Integer[]{audio("elephant"), R.raw.elephant_sound});
                addDragDropPairWithSound(image("an_31"), image("an_32"), new Integer[]{audio("rhinoceros"), R.raw.rhinoceros_sound});
            }
            // Penguin and insect pairs, drag-first, so the odd pn and in ids are the cards.
            addDragDropPair(image("pn1"), image("pn2"));
            addDragDropPair(image("pn3"), image("pn4"));
            addDragDropPair(image("pn5"), image("pn6"));
            addDragDropPair(image("pn7"), image("pn8"));
            addDragDropPair(image("pn9"), image("pn10"));
            addDragDropPair(image("pn11"), image("pn12"));
            addDragDropPair(image("pn13"), image("pn14"));
            addDragDropPair(image("pn15"), image("pn16"));
            addDragDropPair(image("pn17"), image("pn18"));
            addDragDropPair(image("in_1"), image("in_2"));
            addDragDropPair(image("in_3"), image("in_4"));
            addDragDropPair(image("in_5"), image("in_6"));
            addDragDropPair(image("in_7"), image("in_8"));
            addDragDropPair(image("in_9"), image("in_10"));
            addDragDropPair(image("in_11"), image("in_12"));
            addDragDropPair(image("in_13"), image("in_14"));
            addDragDropPair(image("in_15"), image("in_16"));
            addDragDropPair(image("in_17"), image("in_18"));
            // These calls fill the animals slots that fillQuestions leaves empty: level 2 and
            // level 1 question 7.
            createDragDropQuestion("acf_", false, 2, 1, R.drawable.animals_coloring_faces_o, 0, "animal_color_face1");
            createDragDropQuestion("ane_", false, 2, 2, R.drawable.animals_eat_2_o, 0, "animals_eat_2_o");
            createDragDropQuestion("ant_", false, 2, 3, R.drawable.animals_sons_o, 0, "animals_sons");
            createDragDropQuestion("asf_", false, 2, 4, R.drawable.animals_coloring_faces_2_o, 0, "animal_color_face2");
            createDragDropQuestion("cha_", false, 2, 5, R.drawable.funny_animals_shadow_o, 0, "funny_animals_shadow");
            createDragDropQuestionWithResult("cow_", false, 2, 6, R.drawable.cow_o, 0, "cow");
            // Nine sounds, one per group in order; a 0 entry leaves that group silent.
            createDragDropQuestionWithResultAndSound("nnm_", false, 2, 7, R.drawable.animal_half_o, 0, "animal_halfs",
                    new Integer[]{R.raw.lion_sound, 0, R.raw.single_cow, R.raw.alligator_sound, R.raw.frog_sound, R.raw.dog_barking_02, 0, R.raw.goat_bleat_17, R.raw.rabbit_sound});
            createDragDropQuestionWithResult("fbr_", true, 2, 8, R.drawable.funny_birds_2_o, 0, "funny_bird_2");
            createDragDropQuestionWithResult("hbd_", false, 1, 7, R.drawable.head_body_o, 0, "animal_head_body");
            createDragDropQuestion("kmp_", true, 2, 10, R.drawable.animals_skins_o, 0, "animals_skins");
            // Languages that have every real-animal name sound get nine name sounds. The rest pass
            // an empty array, so every group gets sound 0, which means no sound.
            if (hasAllRealAnimals()) {
                createDragDropQuestionWithSound("pt_", false, 2, 11, R.drawable.real_cartoon_animals_o, 1, "real_cartoon_animals",
                        new Integer[]{audio("cat"), audio("zebra"), audio("pig"), audio("fish"), audio("dog"),
                        audio("deer"), audio("hippopotamus"), audio("rhinoceros"), audio("elephant")});
            } else {
                createDragDropQuestionWithSound("pt_", false, 2, 11, R.drawable.real_cartoon_animals_o, 1, "real_cartoon_animals", new Integer[0]);
            }
            createDragDropQuestion("sha_", true, 2, 12, R.drawable.shad_o, 2, "bee_shadow");
        }
        // ABC and math section.
        if (MultiLevelsLessonData.s_currentSectionType == ApplicationController.TSectionType.ABC_MATH) {
            // cub pairs are drag-first, so the odd ids are the cards of the cubes set.
            addDragDropPair(image("cub_1"), image("cub_2"));
            addDragDropPair(image("cub_3"), image("cub_4"));
            addDragDropPair(image("cub_5"), image("cub_6"));
            addDragDropPair(image("cub_7"), image("cub_8"));
            addDragDropPair(image("cub_9"), image("cub_10"));
            addDragDropPair(image("cub_11"), image("cub_12"));
            addDragDropPair(image("cub_13"), image("cub_14"));
            addDragDropPair(image("cub_15"), image("cub_16"));
            addDragDropPair(image("cub_17"), image("cub_18"));

            // Drop-first: the even nmw ids are drag cards, each saying its number.
            addDropDragPairWithSound(image("nmw_1"), image("nmw_2"), audio("one"));
            addDropDragPairWithSound(image("nmw_3"), image("nmw_4"), audio("two"));
            addDropDragPairWithSound(image("nmw_5"), image("nmw_6"), audio("three"));
            addDropDragPairWithSound(image("nmw_7"), image("nmw_8"), audio("four"));
            addDropDragPairWithSound(image("nmw_9"), image("nmw_10"), audio("five"));
            addDropDragPairWithSound(image("nmw_11"), image("nmw_12"), audio("six"));
            addDropDragPairWithSound(image("nmw_13"), image("nmw_14"), audio("seven"));
            addDropDragPairWithSound(image("nmw_15"), image("nmw_16"), audio("eight"));
            addDropDragPairWithSound(image("nmw_17"), image("nmw_18"), audio("nine"));

            // Drop-first: the even lt2_nm ids are the drag cards of the counting set.
            addDropDragPairWithSound(image("lt2_nm1"), image("lt2_nm2"), audio("one"));
            addDropDragPairWithSound(image("lt2_nm3"), image("lt2_nm4"), audio("two"));
            addDropDragPairWithSound(image("lt2_nm5"), image("lt2_nm6"), audio("three"));
            addDropDragPairWithSound(image("lt2_nm7"), image("lt2_nm8"), audio("four"));
            addDropDragPairWithSound(image("lt2_nm9"), image("lt2_nm10"), audio("five"));
            addDropDragPairWithSound(image("lt2_nm11"), image("lt2_nm12"), audio("six"));
            addDropDragPairWithSound(image("lt2_nm13"), image("lt2_nm14"), audio("seven"));
            addDropDragPairWithSound(image("lt2_nm15"), image("lt2_nm16"), audio("eight"));
            addDropDragPairWithSound(image("lt2_nm17"), image("lt2_nm18"), audio("nine"));
            // Letter pairs by alphabet: Russian without sounds, Japanese with kana sounds, and the
            // rest with Latin letter sounds. upperLowerShapes in fillQuestions uses the odd ids
            // lt2_abc1 to lt2_abc17.
            if (isRussian()) {
                addDragDropPair(image("lt2_abc1"), image("lt2_abc2"));
                addDragDropPair(image("lt2_abc3"), image("lt2_abc4"));
                addDragDropPair(image("lt2_abc5"), image("lt2_abc6"));
                addDragDropPair(image("lt2_abc7"), image("lt2_abc8"));
                addDragDropPair(image("lt2_abc9"), image("lt2_abc10"));
                addDragDropPair(image("lt2_abc11"), image("lt2_abc12"));
                addDragDropPair(image("lt2_abc13"), image("lt2_abc14"));
                addDragDropPair(image("lt2_abc15"), image("lt2_abc16"));
                addDragDropPair(image("lt2_abc17"), image("lt2_abc18"));
                addDragDropPair(image("lt2_abc19"), image("lt2_abc20"));
                addDragDropPair(image("lt2_abc21"), image("lt2_abc22"));
                addDragDropPair(image("lt2_abc23"), image("lt2_abc24"));
                addDragDropPair(image("lt2_abc25"), image("lt2_abc26"));
                addDragDropPair(image("lt2_abc27"), image("lt2_abc28"));
                addDragDropPair(image("lt2_abc29"), image("lt2_abc30"));
                addDragDropPair(image("lt2_abc31"), image("lt2_abc32"));
                addDragDropPair(image("lt2_abc33"), image("lt2_abc34"));
                addDragDropPair(image("lt2_abc35"), image("lt2_abc36"));
            } else if (isJapanese()) {
                addDragDropPairWithSound(image("lt2_abc1"), image("lt2_abc2"), audio("a"));
                addDragDropPairWithSound(image("lt2_abc3"), image("lt2_abc4"), audio("i"));
                addDragDropPairWithSound(image("lt2_abc5"), image("lt2_abc6"), audio("u"));
                addDragDropPairWithSound(image("lt2_abc7"), image("lt2_abc8"), audio("e"));
                addDragDropPairWithSound(image("lt2_abc9"), image("lt2_abc10"), audio("o"));
                addDragDropPairWithSound(image("lt2_abc11"), image("lt2_abc12"), audio("ka"));
                addDragDropPairWithSound(image("lt2_abc13"), image("lt2_abc14"), audio("ki"));
                addDragDropPairWithSound(image("lt2_abc15"), image("lt2_abc16"), audio("ku"));
                addDragDropPairWithSound(image("lt2_abc17"), image("lt2_abc18"), audio("ke"));
                addDragDropPairWithSound(image("lt2_abc19"), image("lt2_abc20"), audio("ko"));
                addDragDropPairWithSound(image("lt2_abc21"), image("lt2_abc22"), audio("sa"));
                addDragDropPairWithSound(image("lt2_abc23"), image("lt2_abc24"), audio("shi"));
                addDragDropPairWithSound(image("lt2_abc25"), image("lt2_abc26"), audio("su"));
                addDragDropPairWithSound(image("lt2_abc27"), image("lt2_abc28"), audio("se"));
                addDragDropPairWithSound(image("lt2_abc29"), image("lt2_abc30"), audio("so"));
                addDragDropPairWithSound(image("lt2_abc31"), image("lt2_abc32"), audio("ta"));
                addDragDropPairWithSound(image("lt2_abc33"), image("lt2_abc34"), audio("chi"));
                addDragDropPairWithSound(image("lt2_abc35"), image("lt2_abc36"), audio("tsu"));
            } else {
                addDragDropPairWithSound(image("lt2_abc1"), image("lt2_abc2"), audio("a"));
                addDragDropPairWithSound(image("lt2_abc3"), image("lt2_abc4"), audio("b"));
                addDragDropPairWithSound(image("lt2_abc5"), image("lt2_abc6"), audio("c"));
                addDragDropPairWithSound(image("lt2_abc7"), image("lt2_abc8"), audio("d"));
                addDragDropPairWithSound(image("lt2_abc9"), image("lt2_abc10"), audio("e"));
                addDragDropPairWithSound(image("lt2_abc11"), image("lt2_abc12"), audio("f"));
                addDragDropPairWithSound(image("lt2_abc13"), image("lt2_abc14"), audio("g"));
                addDragDropPairWithSound(image("lt2_abc15"), image("lt2_abc16"), audio("h"));
                addDragDropPairWithSound(image("lt2_abc17"), image("lt2_abc18"), audio("i"));
                addDragDropPairWithSound(image("lt2_abc19"), image("lt2_abc20"), audio("j"));
                addDragDropPairWithSound(image("lt2_abc21"), image("lt2_abc22"), audio("k"));
                addDragDropPairWithSound(image("lt2_abc23"), image("lt2_abc24"), audio("l"));
                addDragDropPairWithSound(image("lt2_abc25"), image("lt2_abc26"), audio("m"));
                addDragDropPairWithSound(image("lt2_abc27"), image("lt2_abc28"), audio("n"));
                addDragDropPairWithSound(image("lt2_abc29"), image("lt2_abc30"), audio("o"));
                addDragDropPairWithSound(image("lt2_abc31"), image("lt2_abc32"), audio("p"));
                addDragDropPairWithSound(image("lt2_abc33"), image("lt2_abc34"), audio("q"));
                addDragDropPairWithSound(image("lt2_abc35"), image("lt2_abc36"), audio("r"));
            }
            // Colour-name pairs by language. colorsShapes in fillQuestions must list only drag ids
            // paired in the same branch: obc_21 only in the first, obc_1 and obc_19 only in the
            // other two.
            if (isGerman() || isRussian() || isJapanese() || isFrench()
                    || isPortoguese() || isPolish() || isDutch()) {
                addDragDropPairWithSound(image("obc_3"), image("obc_4"), audio("black"));
                addDragDropPairWithSound(image("obc_5"), image("obc_6"), audio("red"));
                addDragDropPairWithSound(image("obc_7"), image("obc_8"), audio("blue"));
                addDragDropPairWithSound(image("obc_9"), image("obc_10"), audio("green"));
                addDragDropPairWithSound(image("obc_11"), image("obc_12"), audio("yellow"));
                addDragDropPairWithSound(image("obc_13"), image("obc_14"), audio("violet"));
                addDragDropPairWithSound(image("obc_15"), image("obc_16"), audio("orange"));
                addDragDropPairWithSound(image("obc_17"), image("obc_18"), audio("gray"));
                addDragDropPairWithSound(image("obc_21"), image("obc_22"), audio("pink"));
            } else if (isSpanish()) {
                addDragDropPairWithSound(image("obc_1"), image("obc_2"), audio("white"));
                addDragDropPairWithSound(image("obc_3"), image("obc_4"), audio("black"));
                addDragDropPairWithSound(image("obc_5"), image("obc_6"), audio("red"));
                addDragDropPairWithSound(image("obc_7"), image("obc_8"), audio("blue"));
                addDragDropPairWithSound(image("obc_9"), image("obc_10"), audio("green"));
                addDragDropPairWithSound(image("obc_11"), image("obc_12"), audio("yellow"));
                addDragDropPairWithSound(image("obc_15"), image("obc_16"), audio("orange"));
                addDragDropPairWithSound(image("obc_17"), image("obc_18"), audio("gray"));
                addDragDropPairWithSound(image("obc_19"), image("obc_20"), audio("brown"));
            } else {
                addDragDropPairWithSound(image("obc_1"), image("obc_2"), audio("white"));
                addDragDropPairWithSound(image("obc_3"), image("obc_4"), audio("black"));
                addDragDropPairWithSound(image("obc_5"), image("obc_6"), audio("red"));
                addDragDropPairWithSound(image("obc_7"), image("obc_8"), audio("blue"));
                addDragDropPairWithSound(image("obc_9"), image("obc_10"), audio("green"));
                addDragDropPairWithSound(image("obc_11"), image("obc_12"), audio("yellow"));
                addDragDropPairWithSound(image("obc_13"), image("obc_14"), audio("purple"));
                addDragDropPairWithSound(image("obc_15"), image("obc_16"), audio("orange"));
                addDragDropPairWithSound(image("obc_17"), image("obc_18"), audio("gray"));
                addDragDropPairWithSound(image("obc_19"), image("obc_20"), audio("brown"));

            }
            // lt3_m pairs are drag-first; the number-sum set lists the odd ids.
            addDragDropPair(image("lt3_m1"), image("lt3_m2"));
            addDragDropPair(image("lt3_m3"), image("lt3_m4"));
            addDragDropPair(image("lt3_m5"), image("lt3_m6"));
            addDragDropPair(image("lt3_m7"), image("lt3_m8"));
            addDragDropPair(image("lt3_m9"), image("lt3_m10"));
            addDragDropPair(image("lt3_m11"), image("lt3_m12"));
            addDragDropPair(image("lt3_m13"), image("lt3_m14"));
            addDragDropPair(image("lt3_m15"), image("lt3_m16"));
            addDragDropPair(image("lt3_m17"), image("lt3_m18"));
            // First-letter pairs, letter card to animal card, with the letter sound followed by
            // the animal name. Several branches pair g_lt3 letter cards with images from other
            // series such as nmn_5, in_9 or lt1_anm23. animalsShapes in fillQuestions follows the
            // same language branches.
            if (isGerman()) {
                addDragDropPairWithSound(image("g_lt3_ab1"), image("lt3_ab2"), new Integer[]{audio("k"), audio("cow")});
                addDragDropPairWithSound(image("g_lt3_ab3"), image("lt3_ab4"), new Integer[]{audio("s"), audio("pig")});
                addDragDropPairWithSound(image("g_lt3_ab5"), image("lt3_ab6"), new Integer[]{audio("v"), audio("bird")});
                addDragDropPairWithSound(image("g_lt3_ab7"), image("lt3_ab8"), new Integer[]{audio("a"), audio("monkey")});
                addDragDropPairWithSound(image("g_lt3_ab9"), image("lt3_ab10"), new Integer[]{audio("f"), audio("fish")});
                addDragDropPairWithSound(image("g_lt3_ab11"), image("lt3_ab12"), new Integer[]{audio("l"), audio("lion")});
                addDragDropPairWithSound(image("g_lt3_ab13"), image("lt3_ab14"), new Integer[]{audio("e"), audio("elephant")});
                addDragDropPairWithSound(image("g_lt3_ab15"), image("lt3_ab16"), new Integer[]{audio("g"), audio("giraffe")});
                addDragDropPairWithSound(image("g_lt3_ab17"), image("lt3_ab18"), new Integer[]{audio("z"), audio("zebra")});
                addDragDropPairWithSound(image("g_lt3_ab19"), image("lt3_ab20"), new Integer[]{audio("r"), audio("rhinoceros")});

            } else if (isSpanish()) {
                addDragDropPairWithSound(image("g_lt3_ab5"), image("lt3_ab2"), new Integer[]{audio("v"), audio("cow")});
                addDragDropPairWithSound(image("g_lt3_ab3"), image("nmn_5"), new Integer[]{audio("s"), audio("snake")});
                addDragDropPairWithSound(image("g_lt3_ab9"), image("lt1_anm23"), new Integer[]{audio("f"), audio("flamingo")});
                addDragDropPairWithSound(image("g_lt3_ab7"), image("in_9"), new Integer[]{audio("a"), audio("bee")});
                addDragDropPairWithSound(image("g_lt3_ab11"), image("lt3_ab12"), new Integer[]{audio("l"), audio("lion")});
                addDragDropPairWithSound(image("g_lt3_ab13"), image("lt3_ab14"), new Integer[]{audio("e"), audio("elephant")});
                addDragDropPairWithSound(image("g_lt3_ab15"), image("nmn_21"), new Integer[]{audio("g"), audio("rooster")});
                addDragDropPairWithSound(image("g_lt3_ab17"), image("lt3_ab18"), new Integer[]{audio("z"), audio("zebra")});
                addDragDropPairWithSound(image("g_lt3_ab19"), image("lt3_ab20"), new Integer[]{audio("r"), audio("rhinoceros")});

            } else if (isFrench()) {
                addDragDropPairWithSound(image("g_lt3_ab5"), image("lt3_ab2"), new Integer[]{audio("v"), audio("cow")});
                addDragDropPairWithSound(image("g_lt3_ab3"), image("lt3_ab8"), new Integer[]{audio("s"), audio("monkey")});
                addDragDropPairWithSound(image("g_lt3_ab9"), image("lt1_anm23"), new Integer[]{audio("f"), audio("flamingo")});
                addDragDropPairWithSound(image("g_lt3_ab7"), image("in_9"), new Integer[]{audio("a"), audio("bee")});
                addDragDropPairWithSound(image("g_lt3_ab11"), image("lt3_ab12"), new Integer[]{audio("l"), audio("lion")});
                addDragDropPairWithSound(image("g_lt3_ab13"), image("lt3_ab14"), new Integer[]{audio("e"), audio("elephant")});
                addDragDropPairWithSound(image("g_lt3_ab15"), image("lt3_ab16"), new Integer[]{audio("g"), audio("giraffe")});
                addDragDropPairWithSound(image("g_lt3_ab17"), image("lt3_ab18"), new Integer[]{audio("z"), audio("zebra")});
                addDragDropPairWithSound(image("g_lt3_ab19"), image("lt3_ab20"), new Integer[]{audio("r"), audio("rhinoceros")});

            } else if (isItalian()) {
                addDragDropPairWithSound(image("g_lt3_ab5"), image("anml_43"), new Integer[]{audio("v"), audio("fox")});
                addDragDropPairWithSound(image("g_lt3_ab3"), image("lt1_anm21"), new Integer[]{audio("s"), audio("snake")});
                addDragDropPairWithSound(image("g_lt3_ab9"), image("lt1_anm23"), new Integer[]{audio("f"), audio("flamingo")});
                addDragDropPairWithSound(image("g_lt3_ab7"), image("lt1_anm15"), new Integer[]{audio("a"), audio("alligator")});
                addDragDropPairWithSound(image("g_lt3_ab11"), image("lt3_ab12"), new Integer[]{audio("l"), audio("lion")});
                addDragDropPairWithSound(image("g_lt3_ab13"), image("lt3_ab14"), new Integer[]{audio("e"), audio("elephant")});
                addDragDropPairWithSound(image("g_lt3_ab15"), image("lt3_ab16"), new Integer[]{audio("g"), audio("giraffe")});
                addDragDropPairWithSound(image("g_lt3_ab17"), image("lt3_ab18"), new Integer[]{audio("z"), audio("zebra")});
                addDragDropPairWithSound(image("g_lt3_ab19"), image("lt3_ab20"), new Integer[]{audio("r"), audio("rhinoceros")});

            } else if (isJapanese()) {
                addDragDropPairWithSound(image("lt3_ab3"), image("lt3_ab4"), new Integer[]{audio("ne"), audio("cat")});
                addDragDropPairWithSound(image("lt3_ab5"), image("lt3_ab6"), new Integer[]{audio("ki"), audio("giraffe")});
                addDragDropPairWithSound(image("lt3_ab7"), image("lt3_ab8"), new Integer[]{audio("ka"), audio("turtle")});
                addDragDropPairWithSound(image("lt3_ab9"), image("lt3_ab10"), new Integer[]{audio("shi"), audio("zebra")});
                addDragDropPairWithSound(image("lt3_ab11"), image("lt3_ab12"), new Integer[]{audio("ra"), audio("lion")});
                addDragDropPairWithSound(image("lt3_ab13"), image("lt3_ab14"), new Integer[]{audio("ma"), audio("mouse")});
                addDragDropPairWithSound(image("lt3_ab15"), image("lt3_ab16"), new Integer[]{audio("u"), audio("rabbit")});
                addDragDropPairWithSound(image("lt3_ab19"), image("lt3_ab20"), new Integer[]{audio("ku"), audio("bear")});
                addDragDropPairWithSound(image("lt3_ab21"), image("lt3_ab22"), new Integer[]{audio("he"), audio("snake")});

            } else if (isArabic()) {
                addDragDropPairWithSound(image("lt3_ab1"), image("lt3_ab2"), new Integer[]{audio("b"), audio("cow")});
                addDragDropPairWithSound(image("lt3_ab3"), image("lt3_ab4"), new Integer[]{audio("g"), audio("pig")});
                addDragDropPairWithSound(image("lt3_ab5"), image("lt3_ab6"), new Integer[]{audio("h"), audio("bear")});
                addDragDropPairWithSound(image("lt3_ab7"), image("lt3_ab8"), new Integer[]{audio("u"), audio("monkey")});
                addDragDropPairWithSound(image("lt3_ab9"), image("lt3_ab10"), new Integer[]{audio("l"), audio("fish")});
                addDragDropPairWithSound(image("lt3_ab11"), image("lt3_ab12"), new Integer[]{audio("a"), audio("lion")});
                addDragDropPairWithSound(image("lt3_ab13"), image("lt3_ab14"), new Integer[]{audio("t"), audio("elephant")});
                addDragDropPairWithSound(image("lt3_ab15"), image("lt3_ab16"), new Integer[]{audio("k"), audio("giraffe")});
                addDragDropPairWithSound(image("lt3_ab17"), image("lt3_ab18"), new Integer[]{audio("f"), audio("horse")});
                addDragDropPairWithSound(image("lt3_ab19"), image("lt3_ab20"), new Integer[]{audio("z_1"), audio("rhinoceros")});
                addDragDropPairWithSound(image("lt3_ab21"), image("lt3_ab22"), new Integer[]{audio("e"), audio("camel")});

            } else if (isRussian()) {
                addDragDropPairWithSound(image("lt3_ab1"), image("lt3_ab2"), new Integer[]{audio("k"), audio("cow")});
                addDragDropPairWithSound(image("lt3_ab3"), image("lt3_ab4"), new Integer[]{audio("s"), audio("pig")});
                addDragDropPairWithSound(image("lt3_ab5"), image("lt3_ab6"), new Integer[]{audio("p"), audio("bird")});
                addDragDropPairWithSound(image("lt3_ab7"), image("lt3_ab8"), new Integer[]{audio("o"), audio("monkey")});
                addDragDropPairWithSound(image("lt3_ab9"), image("lt3_ab10"), new Integer[]{audio("r"), audio("fish")});
                addDragDropPairWithSound(image("lt3_ab11"), image("lt3_ab12"), new Integer[]{audio("l"), audio("lion")});
                addDragDropPairWithSound(image("lt3_ab13"), image("lt3_ab14"), new Integer[]{audio("a"), audio("alligator")});
                addDragDropPairWithSound(image("lt3_ab15"), image("lt3_ab16"), new Integer[]{audio("zh"), audio("giraffe")});
                addDragDropPairWithSound(image("lt3_ab17"), image("lt3_ab18"), new Integer[]{audio("z"), audio("zebra")});
                addDragDropPairWithSound(image("lt3_ab19"), image("lt3_ab20"), new Integer[]{audio("n"), audio("rhinoceros")});

            } else if (isPolish()) {
                addDragDropPairWithSound(image("lt3_ab1"), image("lt3_ab2"), new Integer[]{audio("k"), audio("cow")});
                addDragDropPairWithSound(image("lt3_ab3"), image("lt3_ab4"), new Integer[]{audio("s"), audio("elephant")});
                addDragDropPairWithSound(image("lt3_ab5"), image("lt3_ab6"), new Integer[]{audio("p"), audio("penguin")});
                addDragDropPairWithSound(image("lt3_ab7"), image("lt3_ab8"), new Integer[]{audio("r"), audio("fish")});
                addDragDropPairWithSound(image("lt3_ab9"), image("lt3_ab10"), new Integer[]{audio("f"), audio("flamingo")});
                addDragDropPairWithSound(image("lt3_ab11"), image("lt3_ab12"), new Integer[]{audio("l"), audio("lion")});
                addDragDropPairWithSound(image("lt3_ab13"), image("lt3_ab14"), new Integer[]{audio("n"), audio("bear")});
                addDragDropPairWithSound(image("lt3_ab69"), image("lt3_ab16"), new Integer[]{audio("z2"), audio("giraffe")});
                addDragDropPairWithSound(image("lt3_ab17"), image("lt3_ab18"), new Integer[]{audio("z"), audio("zebra")});

            } else if (isDutch()) {
                addDragDropPairWithSound(image("lt3_ab1"), image("lt3_ab2"), new Integer[]{audio("k"), audio("cow")});
                addDragDropPairWithSound(image("lt3_ab3"), image("lt3_ab4"), new Integer[]{audio("s"), audio("turtle")});
                addDragDropPairWithSound(image("lt3_ab5"), image("lt3_ab6"), new Integer[]{audio("v"), audio("pig")});
                addDragDropPairWithSound(image("lt3_ab7"), image("lt3_ab8"), new Integer[]{audio("a"), audio("monkey")});
                addDragDropPairWithSound(image("lt3_ab9"), image("lt3_ab10"), new Integer[]{audio("f"), audio("flamingo")});
                addDragDropPairWithSound(image("lt3_ab11"), image("lt3_ab12"), new Integer[]{audio("l"), audio("lion")});
                addDragDropPairWithSound(image("lt3_ab13"), image("lt3_ab14"), new Integer[]{audio("e"), audio("duck")});
                addDragDropPairWithSound(image("lt3_ab15"), image("lt3_ab16"), new Integer[]{audio("g"), audio("giraffe")});
                addDragDropPairWithSound(image("lt3_ab17"), image("lt3_ab18"), new Integer[]{audio("z"), audio("zebra")});

            } else if (isPortoguese()) {
                addDragDropPairWithSound(image("lt3_ab1"), image("lt3_ab2"), new Integer[]{audio("v"), audio("cow")});
                addDragDropPairWithSound(image("lt3_ab3"), image("lt3_ab4"), new Integer[]{audio("p"), audio("pig")});
                addDragDropPairWithSound(image("lt3_ab5"), image("lt3_ab6"), new Integer[]{audio("c"), audio("camel")});
                addDragDropPairWithSound(image("lt3_ab7"), image("lt3_ab8"), new Integer[]{audio("m"), audio("monkey")});
                addDragDropPairWithSound(image("lt3_ab9"), image("lt3_ab10"), new Integer[]{audio("j"), audio("alligator")});
                addDragDropPairWithSound(image("lt3_ab11"), image("lt3_ab12"), new Integer[]{audio("l"), audio("lion")});
                addDragDropPairWithSound(image("lt3_ab13"), image("lt3_ab14"), new Integer[]{audio("e"), audio("elephant")});
                addDragDropPairWithSound(image("lt3_ab15"), image("lt3_ab16"), new Integer[]{audio("g"), audio("giraffe")});
                addDragDropPairWithSound(image("lt3_ab17"), image("lt3_ab18"), new Integer[]{audio("z"), audio("zebra")});
                addDragDropPairWithSound(image("lt3_ab19"), image("lt3_ab20"), new Integer[]{audio("r"), audio("rhinoceros")});

            } else {
                addDragDropPairWithSound(image("lt3_ab1"), image("lt3_ab2"), new Integer[]{audio("b"), audio("bear")});
                addDragDropPairWithSound(image("lt3_ab3"), image("lt3_ab4"), new Integer[]{audio("l"), audio("lion")});
                addDragDropPairWithSound(image("lt3_ab7_eng"), image("anml_77"), new Integer[]{audio("d"), audio("dog")});
                addDragDropPairWithSound(image("lt3_ab7"), image("lt3_ab8"), new Integer[]{audio("e"), audio("elephant")});
                addDragDropPairWithSound(image("lt3_ab9"), image("lt3_ab10"), new Integer[]{audio("f"), audio("fox")});
                addDragDropPairWithSound(image("lt3_ab11"), image("lt3_ab12"), new Integer[]{audio("h"), audio("horse")});
                addDragDropPairWithSound(image("lt3_ab13"), image("lt3_ab14"), new Integer[]{audio("m"), audio("monkey")});
                addDragDropPairWithSound(image("lt3_ab15"), image("lt3_ab16"), new Integer[]{audio("p"), audio("pig")});
                addDragDropPairWithSound(image("lt3_ab17"), image("lt3_ab18"), new Integer[]{audio("t"), audio("tiger")});


            }
            // Drop-first: the even nmb ids are drag cards for the basic-numbers set.
            addDropDragPairWithSound(image("nmb_1"), image("nmb_2"), audio("one"));
            addDropDragPairWithSound(image("nmb_3"), image("nmb_4"), audio("two"));
            addDropDragPairWithSound(image("nmb_5"), image("nmb_6"), audio("three"));
            addDropDragPairWithSound(image("nmb_7"), image("nmb_8"), audio("four"));
            addDropDragPairWithSound(image("nmb_9"), image("nmb_10"), audio("five"));
            addDropDragPairWithSound(image("nmb_11"), image("nmb_12"), audio("six"));
            addDropDragPairWithSound(image("nmb_13"), image("nmb_14"), audio("seven"));
            addDropDragPairWithSound(image("nmb_15"), image("nmb_16"), audio("eight"));
            addDropDragPairWithSound(image("nmb_17"), image("nmb_18"), audio("nine"));
            // Capital-to-small letter pairs by language, drop-first, so the even cs ids are drag
            // cards. mathShapes in fillQuestions lists those even ids, trimmed to the letters each
            // language pairs here.
            if (isGerman() || isFrench() || isItalian() || isSpanish()) {
                addDropDragPairWithSound(image("cs_1"), image("cs_2"), audio("a"));
                addDropDragPairWithSound(image("cs_3"), image("cs_4"), audio("b"));
                addDropDragPairWithSound(image("cs_5"), image("cs_6"), audio("c"));
                addDropDragPairWithSound(image("cs_7"), image("cs_8"), audio("d"));
                addDropDragPairWithSound(image("cs_9"), image("cs_10"), audio("e"));
                addDropDragPairWithSound(image("cs_11"), image("cs_12"), audio("f"));
                addDropDragPairWithSound(image("cs_13"), image("cs_14"), audio("g"));
                addDropDragPairWithSound(image("cs_15"), image("cs_16"), audio("h"));
                addDropDragPairWithSound(image("cs_17"), image("cs_18"), audio("i"));
                addDropDragPairWithSound(image("cs_19"), image("cs_20"), audio("j"));
                addDropDragPairWithSound(image("cs_21"), image("cs_22"), audio("k"));
                addDropDragPairWithSound(image("cs_23"), image("cs_24"), audio("l"));
                addDropDragPairWithSound(image("cs_25"), image("cs_26"), audio("m"));
                addDropDragPairWithSound(image("cs_27"), image("cs_28"), audio("n"));
                addDropDragPairWithSound(image("cs_29"), image("cs_30"), audio("o"));
                addDropDragPairWithSound(image("cs_31"), image("cs_32"), audio("p"));
                addDropDragPairWithSound(image("cs_33"), image("cs_34"), audio("q"));
                addDropDragPairWithSound(image("cs_35"), image("cs_36"), audio("r"));
                addDropDragPairWithSound(image("cs_37"), image("cs_38"), audio("s"));
                addDropDragPairWithSound(image("cs_39"), image("cs_40"), audio("t"));
                addDropDragPairWithSound(image("cs_41"), image("cs_42"), audio("u"));
                addDropDragPairWithSound(image("cs_43"), image("cs_44"), audio("v"));
                addDropDragPairWithSound(image("cs_45"), image("cs_46"), audio("w"));
                addDropDragPairWithSound(image("cs_47"), image("cs_48"), audio("x"));
                addDropDragPairWithSound(image("cs_49"), image("cs_50"), audio("y"));
                addDropDragPairWithSound(image("cs_51"), image("cs_52"), audio("z"));
            } else if (isJapanese()) {
                // Japanese gets number-picture pairs here instead of letter pairs.
                addDragDropPairWithSound(image("nmp_1"), image("nmp_2"), audio("one"));
                addDragDropPairWithSound(image("nmp_3"), image("nmp_4"), audio("two"));
                addDragDropPairWithSound(image("nmp_5"), image("nmp_6"), audio("three"));
                addDragDropPairWithSound(image("nmp_7"), image("nmp_8"), audio("four"));
                addDragDropPairWithSound(image("nmp_9"), image("nmp_10"), audio("five"));
                addDragDropPairWithSound(image("nmp_11"), image("nmp_12"), audio("six"));
                addDragDropPairWithSound(image("nmp_13"), image("nmp_14"), audio("seven"));
                addDragDropPairWithSound(image("nmp_15"), image("nmp_16"), audio("eight"));
                addDragDropPairWithSound(image("nmp_17"), image("nmp_18"), audio("nine"));
            } else if (isRussian()) {
                addDropDragPairWithSound(image("cs_1"), image("cs_2"), audio("a"));
                addDropDragPairWithSound(image("cs_3"), image("cs_4"), audio("b"));
                addDropDragPairWithSound(image("cs_5"), image("cs_6"), audio("v"));
                addDropDragPairWithSound(image("cs_7"), image("cs_8"), audio("g"));
                addDropDragPairWithSound(image("cs_9"), image("cs_10"), audio("d"));
                addDropDragPairWithSound(image("cs_11"), image("cs_12"), audio("e"));
                addDropDragPairWithSound(image("cs_13"), image("cs_14"), audio("yo"));
                addDropDragPairWithSound(image("cs_15"), image("cs_16"), audio("zh"));
                addDropDragPairWithSound(image("cs_17"), image("cs_18"), audio("z"));
                addDropDragPairWithSound(image("cs_19"), image("cs_20"), audio("i"));
                addDropDragPairWithSound(image("cs_21"), image("cs_22"), audio("y"));
                addDropDragPairWithSound(image("cs_23"), image("cs_24"), audio("k"));
                addDropDragPairWithSound(image("cs_25"), image("cs_26"), audio("l"));
                addDropDragPairWithSound(image("cs_27"), image("cs_28"), audio("m"));
                addDropDragPairWithSound(image("cs_29"), image("cs_30"), audio("n"));
                addDropDragPairWithSound(image("cs_31"), image("cs_32"), audio("o"));
                addDropDragPairWithSound(image("cs_33"), image("cs_34"), audio("p"));
                addDropDragPairWithSound(image("cs_35"), image("cs_36"), audio("r"));
                addDropDragPairWithSound(image("cs_37"), image("cs_38"), audio("s"));
                addDropDragPairWithSound(image("cs_39"), image("cs_40"), audio("t"));
                addDropDragPairWithSound(image("cs_41"), image("cs_42"), audio("u"));
                addDropDragPairWithSound(image("cs_43"), image("cs_44"), audio("f"));
                addDropDragPairWithSound(image("cs_45"), image("cs_46"), audio("kh"));
                addDropDragPairWithSound(image("cs_47"), image("cs_48"), audio("ts"));
                addDropDragPairWithSound(image("cs_49"), image("cs_50"), audio("ch"));
                addDropDragPairWithSound(image("cs_51"), image("cs_52"), audio("sh"));
                addDropDragPairWithSound(image("cs_53"), image("cs_54"), audio("shch"));
                addDropDragPairWithSound(image("cs_55"), image("cs_56"), audio("b_m3_theel"));
                addDropDragPairWithSound(image("cs_57"), image("cs_58"), audio("yy"));
                addDropDragPairWithSound(image("cs_59"), image("cs_60"), audio("b_mndoon_theel"));
                addDropDragPairWithSound(image("cs_61"), image("cs_62"), audio("ee"));
                addDropDragPairWithSound(image("cs_63"), image("cs_64"), audio("yu_iu"));
                addDropDragPairWithSound(image("cs_65"), image("cs_66"), audio("ya_ia"));
            } else if (isPortoguese()) {
                addDropDragPairWithSound(image("cs_1"), image("cs_2"), audio("a"));
                addDropDragPairWithSound(image("cs_3"), image("cs_4"), audio("b"));
                addDropDragPairWithSound(image("cs_5"), image("cs_6"), audio("c"));
                addDropDragPairWithSound(image("cs_7"), image("cs_8"), audio("d"));
                addDropDragPairWithSound(image("cs_9"), image("cs_10"), audio("e"));
                addDropDragPairWithSound(image("cs_11"), image("cs_12"), audio("f"));
                addDropDragPairWithSound(image("cs_13"), image("cs_14"), audio("g"));
                addDropDragPairWithSound(image("cs_15"), image("cs_16"), audio("h"));
                addDropDragPairWithSound(image("cs_17"), image("cs_18"), audio("i"));
                addDropDragPairWithSound(image("cs_19"), image("cs_20"), audio("j"));
                addDropDragPairWithSound(image("cs_23"), image("cs_24"), audio("l"));
                addDropDragPairWithSound(image("cs_25"), image("cs_26"), audio("m"));
                addDropDragPairWithSound(image("cs_27"), image("cs_28"), audio("n"));
                addDropDragPairWithSound(image("cs_29"), image("cs_30"), audio("o"));
                addDropDragPairWithSound(image("cs_31"), image("cs_32"), audio("p"));
                addDropDragPairWithSound(image("cs_33"), image("cs_34"), audio("q"));
                addDropDragPairWithSound(image("cs_35"), image("cs_36"), audio("r"));
                addDropDragPairWithSound(image("cs_37"), image("cs_38"), audio("s"));
                addDropDragPairWithSound(image("cs_39"), image("cs_40"), audio("t"));
                addDropDragPairWithSound(image("cs_41"), image("cs_42"), audio("u"));
                addDropDragPairWithSound(image("cs_43"), image("cs_44"), audio("v"));
                addDropDragPairWithSound(image("cs_47"), image("cs_48"), audio("x"));
                addDropDragPairWithSound(image("cs_51"), image("cs_52"), audio("z"));

            } else if (isArabic()) {
                addDropDragPairWithSound(image("cs_1"), image("cs_2"), audio("a"));
                addDropDragPairWithSound(image("cs_3"), image("cs_4"), audio("b"));
                addDropDragPairWithSound(image("cs_5"), image("cs_6"), audio("c"));
                addDropDragPairWithSound(image("cs_7"), image("cs_8"), audio("d"));
                addDropDragPairWithSound(image("cs_9"), image("cs_10"), audio("e"));
                addDropDragPairWithSound(image("cs_11"), image("cs_12"), audio("f"));
                addDropDragPairWithSound(image("cs_13"), image("cs_14"), audio("g"));
                addDropDragPairWithSound(image("cs_15"), image("cs_16"), audio("h"));
                addDropDragPairWithSound(image("cs_17"), image("cs_18"), audio("i"));
                addDropDragPairWithSound(image("cs_19"), image("cs_20"), audio("j"));
                addDropDragPairWithSound(image("cs_21"), image("cs_22"), audio("k"));
                addDropDragPairWithSound(image("cs_23"), image("cs_24"), audio("l"));
                addDropDragPairWithSound(image("cs_25"), image("cs_26"), audio("m"));
                addDropDragPairWithSound(image("cs_27"), image("cs_28"), audio("n"));
                addDropDragPairWithSound(image("cs_29"), image("cs_30"), audio("o"));
                addDropDragPairWithSound(image("cs_31"), image("cs_32"), audio("p"));
            } else {
                addDropDragPairWithSound(image("cs_1"), image("cs_2"), audio("a"));
                addDropDragPairWithSound(image("cs_3"), image("cs_4"), audio("b"));
                addDropDragPairWithSound(image("cs_5"), image("cs_6"), audio("c"));
                addDropDragPairWithSound(image("cs_7"), image("cs_8"), audio("d"));
                addDropDragPairWithSound(image("cs_9"), image("cs_10"), audio("e"));
                addDropDragPairWithSound(image("cs_11"), image("cs_12"), audio("f"));
                addDropDragPairWithSound(image("cs_13"), image("cs_14"), audio("g"));
                addDropDragPairWithSound(image("cs_15"), image("cs_16"), audio("h"));
                addDropDragPairWithSound(image("cs_17"), image("cs_18"), audio("i"));
                addDropDragPairWithSound(image("cs_19"), image("cs_20"), audio("j"));
                addDropDragPairWithSound(image("cs_21"), image("cs_22"), audio("k"));
                addDropDragPairWithSound(image("cs_23"), image("cs_24"), audio("l"));
                addDropDragPairWithSound(image("cs_25"), image("cs_26"), audio("m"));
                addDropDragPairWithSound(image("cs_27"), image("cs_28"), audio("n"));
                addDropDragPairWithSound(image("cs_29"), image("cs_30"), audio("o"));
                addDropDragPairWithSound(image("cs_31"), image("cs_32"), audio("p"));
                addDropDragPairWithSound(image("cs_33"), image("cs_34"), audio("q"));
                addDropDragPairWithSound(image("cs_35"), image("cs_36"), audio("r"));
                addDropDragPairWithSound(image("cs_37"), image("cs_38"), audio("s"));
                addDropDragPairWithSound(image("cs_39"), image("cs_40"), audio("t"));
                addDropDragPairWithSound(image("cs_41"), image("cs_42"), audio("u"));
                addDropDragPairWithSound(image("cs_43"), image("cs_44"), audio("v"));
                addDropDragPairWithSound(image("cs_45"), image("cs_46"), audio("w"));
                addDropDragPairWithSound(image("cs_47"), image("cs_48"), audio("x"));
                addDropDragPairWithSound(image("cs_49"), image("cs_50"), audio("y"));
                addDropDragPairWithSound(image("cs_51"), image("cs_52"), audio("z"));
            }

            // ns pairs are drag-first; the number-similarity set lists the odd ids.
            addDragDropPairWithSound(image("ns_1"), image("ns_2"), audio("one"));
            addDragDropPairWithSound(image("ns_3"), image("ns_4"), audio("two"));
            addDragDropPairWithSound(image("ns_5"), image("ns_6"), audio("three"));
            addDragDropPairWithSound(image("ns_7"), image("ns_8"), audio("four"));
            addDragDropPairWithSound(image("ns_9"), image("ns_10"), audio("five"));
            addDragDropPairWithSound(image("ns_11"), image("ns_12"), audio("six"));
            addDragDropPairWithSound(image("ns_13"), image("ns_14"), audio("seven"));
            addDragDropPairWithSound(image("ns_15"), image("ns_16"), audio("eight"));
            addDragDropPairWithSound(image("ns_17"), image("ns_18"), audio("nine"));
            // cnt pairs are drag-first; the objects-sum set lists the odd ids.
            addDragDropPair(image("cnt_1"), image("cnt_2"));
            addDragDropPair(image("cnt_3"), image("cnt_4"));
            addDragDropPair(image("cnt_5"), image("cnt_6"));
            addDragDropPair(image("cnt_7"), image("cnt_8"));
            addDragDropPair(image("cnt_9"), image("cnt_10"));
            addDragDropPair(image("cnt_11"), image("cnt_12"));
            addDragDropPair(image("cnt_13"), image("cnt_14"));
            addDragDropPair(image("cnt_15"), image("cnt_16"));
            addDragDropPair(image("cnt_17"), image("cnt_18"));

            // Drop-first: the even lt2_hnd ids are the hand-counting cards.
            addDropDragPairWithSound(image("lt2_hnd1"), image("lt2_hnd2"), audio("one"));
            addDropDragPairWithSound(image("lt2_hnd3"), image("lt2_hnd4"), audio("two"));
            addDropDragPairWithSound(image("lt2_hnd5"), image("lt2_hnd6"), audio("three"));
            addDropDragPairWithSound(image("lt2_hnd7"), image("lt2_hnd8"), audio("four"));
            addDropDragPairWithSound(image("lt2_hnd9"), image("lt2_hnd10"), audio("five"));
            addDropDragPairWithSound(image("lt2_hnd11"), image("lt2_hnd12"), audio("six"));
            addDropDragPairWithSound(image("lt2_hnd13"), image("lt2_hnd14"), audio("seven"));
            addDropDragPairWithSound(image("lt2_hnd15"), image("lt2_hnd16"), audio("eight"));
            addDropDragPairWithSound(image("lt2_hnd17"), image("lt2_hnd18"), audio("nine"));

            // Series questions for the ABC slots that fillQuestions leaves empty.
            createDragDropQuestionWithSound("app_", false, 2, 1, R.drawable.apple_numbers_o, 0, "dots_on_apple",
                    new Integer[]{audio("one"), audio("two"), audio("three"), audio("four"), audio("five"), audio("six"), audio("seven"), audio("eight"), audio("nine")});
            createDragDropQuestionWithSound("com_", false, 2, 2, R.drawable.addition_b_o, 0, "addition_b",
                    new Integer[]{audio("three"), audio("four"), audio("eight"), audio("five"), audio("nine"), audio("six"), audio("two"), audio("seven"), audio("one")});
            createDragDropQuestionWithSound("con_", true, 1, 5, R.drawable.addition_a_o, 0, "addition_a",
                    new Integer[]{audio("eight"), audio("three"), audio("nine"), audio("four"), audio("one"), audio("five"), audio("two"), audio("seven"), audio("six")});
            createDragDropQuestionWithSound("dra_", false, 2, 4, R.drawable.stairs_o, 0, "colors_2",
                    new Integer[]{audio("one"), audio("two"), audio("three"), audio("four"), audio("five"), audio("six"), audio("seven"), audio("eight"), audio("nine")});

            // Letter sounds a to i only where Latin letters are used; otherwise all nine groups
            // stay silent.
            Integer[] letterSounds;
            if (hasLatineLetters()) {
                letterSounds = new Integer[]{audio("a"), audio("b"), audio("c"), audio("d"), audio("e"), audio("f"), audio("g"), audio("h"), audio("i")};
            } else {
                letterSounds = new Integer[]{};
            }
            // Drag-first groups of three, so each letter piece is dragged and the third image is
            // its result.
            createDragDropQuestionWithResultAndSound("lete_", true, 2, 5, R.drawable.puzzles_abc_o, 0, "letters_puzzles", letterSounds);
            createDragDropQuestionWithResult("lte_", false, 2, 6, R.drawable.kids_letters_o, 0, "kids_letters_a");
            createDragDropQuestionWithResultAndSound("numb_", true, 2, 7, R.drawable.numbers_puzzles_o, 0, "cut_shapes",
                    new Integer[]{audio("one"), audio("two"), audio("three"), audio("four"), audio("five"), audio("six"), audio("seven"), audio("eight"), audio("nine")});
            createDragDropQuestionWithResult("tim_", false, 2, 8, R.drawable.clock_numbers_o, 0, "times");

            createDragDropQuestionWithSound("tree_", false, 1, 11, R.drawable.tree_o, 0, "shapes_completion",
                    new Integer[]{audio("one"), audio("two"), audio("three"), audio("four"), audio("five"), audio("six"), audio("seven"), audio("eight"), audio("nine")});
            createDragDropQuestion("letter_", false, 1, 12, R.drawable.letters_shapes_o, 0, "letter_shapes");
            createDragDropQuestion("lop_", false, 2, 11, R.drawable.addition_4_o, 1, "addition_4");
            createDragDropQuestionWithSound("num_", true, 1, 3, R.drawable.counting_frogs_o, 2, "counting_frog",
                    new Integer[]{audio("one"), audio("two"), audio("three"), audio("four"), audio("five"), audio("six"), audio("seven"), audio("eight"), audio("nine")});

        }
        // Advanced section.
        if (MultiLevelsLessonData.s_currentSectionType == ApplicationController.TSectionType.ADVANCED_SKILLS) {
            // mix, ht and src pairs are drag-first, so their sets list the odd ids.
            addDragDropPair(image("mix_1"), image("mix_2"));
            addDragDropPair(image("mix_3"), image("mix_4"));
            addDragDropPair(image("mix_5"), image("mix_6"));
            addDragDropPair(image("mix_7"), image("mix_8"));
            addDragDropPair(image("mix_9"), image("mix_10"));
            addDragDropPair(image("mix_11"), image("mix_12"));
            addDragDropPair(image("mix_13"), image("mix_14"));
            addDragDropPair(image("mix_15"), image("mix_16"));
            addDragDropPair(image("mix_17"), image("mix_18"));

            addDragDropPair(image("ht_1"), image("ht_2"));
            addDragDropPair(image("ht_3"), image("ht_4"));
            addDragDropPair(image("ht_5"), image("ht_6"));
            addDragDropPair(image("ht_7"), image("ht_8"));
            addDragDropPair(image("ht_9"), image("ht_10"));
            addDragDropPair(image("ht_11"), image("ht_12"));
            addDragDropPair(image("ht_13"), image("ht_14"));
            addDragDropPair(image("ht_15"), image("ht_16"));
            addDragDropPair(image("ht_17"), image("ht_18"));
            addDragDropPair(image("ht_19"), image("ht_20"));
            addDragDropPair(image("ht_21"), image("ht_22"));
            addDragDropPair(image("ht_23"), image("ht_24"));
            addDragDropPair(image("ht_25"), image("ht_26"));
            addDragDropPair(image("ht_27"), image("ht_28"));
            addDragDropPair(image("ht_29"), image("ht_30"));


            addDragDropPair(image("src_1"), image("src_2"));
            addDragDropPair(image("src_3"), image("src_4"));
            addDragDropPair(image("src_5"), image("src_6"));
            addDragDropPair(image("src_7"), image("src_8"));
            addDragDropPair(image("src_9"), image("src_10"));
            addDragDropPair(image("src_11"), image("src_12"));
            addDragDropPair(image("src_13"), image("src_14"));
            addDragDropPair(image("src_15"), image("src_16"));
            addDragDropPair(image("src_17"), image("src_18"));
            addDragDropPair(image("src_19"), image("src_20"));
            addDragDropPair(image("src_21"), image("src_22"));

            // Drop-first result pairs: ap_2 is dragged onto ap_1 and ap_3 is its result. The
            // missing-parts set lists ap_2, ap_5 and the other middle ids.
            addDropDragPairWithResultAndSound(image("ap_1"), image("ap_2"), image("ap_3"), R.raw.bird_sound);
            addDropDragPairWithResultAndSound(image("ap_4"), image("ap_5"), image("ap_6"), R.raw.police_car_02);
            addDropDragPairWithResult(image("ap_7"), image("ap_8"), image("ap_9"));
            addDropDragPairWithResult(image("ap_10"), image("ap_11"), image("ap_12"));
            addDropDragPairWithResult(image("ap_13"), image("ap_14"), image("ap_15"));
            addDropDragPairWithResult(image("ap_16"), image("ap_17"), image("ap_18"));
            addDropDragPairWithResultAndSound(image("ap_19"), image("ap_20"), image("ap_21"), R.raw.horse_whinny_exterior_02);
            addDropDragPairWithResult(image("ap_25"), image("ap_26"), image("ap_27"));
            addDropDragPairWithResultAndSound(image("ap_28"), image("ap_29"), image("ap_30"), R.raw.car_attempting_to_start_04);
            addDropDragPairWithResult(image("ap_31"), image("ap_32"), image("ap_33"));
            addDropDragPairWithResult(image("ap_34"), image("ap_35"), image("ap_36"));
            // Drop-first: the even rl ids are drag cards, and rl_4 and rl_8 carry sounds.
            addDropDragPair(image("rl_1"), image("rl_2"));
            addDropDragPairWithSound(image("rl_3"), image("rl_4"), R.raw.hammering_02);
            addDropDragPair(image("rl_5"), image("rl_6"));
            addDropDragPairWithSound(image("rl_7"), image("rl_8"), R.raw.tennis_ball_hit_02);
            addDropDragPair(image("rl_9"), image("rl_10"));
            addDropDragPair(image("rl_11"), image("rl_12"));
            addDropDragPair(image("rl_13"), image("rl_14"));
            addDropDragPair(image("rl_15"), image("rl_16"));
            addDropDragPair(image("rl_17"), image("rl_18"));
            addDropDragPair(image("rl_19"), image("rl_20"));
            addDropDragPair(image("rl_21"), image("rl_22"));
            addDropDragPair(image("rl_23"), image("rl_24"));
            addDropDragPair(image("rl_25"), image("rl_26"));
            addDropDragPair(image("rl_27"), image("rl_28"));
            addDropDragPair(image("rl_29"), image("rl_30"));

            // Drop-first: the even car ids are the cards of the sides question.
            addDropDragPair(image("car_1"), image("car_2"));
            addDropDragPair(image("car_3"), image("car_4"));
            addDropDragPair(image("car_5"), image("car_6"));
            addDropDragPair(image("car_7"), image("car_8"));
            addDropDragPair(image("car_9"), image("car_10"));
            addDropDragPair(image("car_11"), image("car_12"));
            addDropDragPair(image("car_13"), image("car_14"));
            addDropDragPair(image("car_15"), image("car_16"));
            addDropDragPair(image("car_17"), image("car_18"));
            addDropDragPair(image("car_19"), image("car_20"));
            addDropDragPair(image("car_21"), image("car_22"));
            addDropDragPair(image("car_23"), image("car_24"));
            addDropDragPair(image("car_25"), image("car_26"));

            // emn and opp pairs are drag-first; their sets list the odd ids.
            addDragDropPair(image("emn_1"), image("emn_2"));
            addDragDropPair(image("emn_3"), image("emn_4"));
            addDragDropPair(image("emn_5"), image("emn_6"));
            addDragDropPair(image("emn_7"), image("emn_8"));
            addDragDropPair(image("emn_9"), image("emn_10"));
            addDragDropPair(image("emn_11"), image("emn_12"));
            addDragDropPair(image("emn_13"), image("emn_14"));
            addDragDropPair(image("emn_15"), image("emn_16"));
            addDragDropPair(image("emn_17"), image("emn_18"));
            addDragDropPair(image("emn_19"), image("emn_20"));
            addDragDropPair(image("emn_21"), image("emn_22"));
            addDragDropPair(image("emn_23"), image("emn_24"));

            addDragDropPair(image("opp_1"), image("opp_2"));
            addDragDropPair(image("opp_3"), image("opp_4"));
            addDragDropPair(image("opp_5"), image("opp_6"));
            addDragDropPair(image("opp_7"), image("opp_8"));
            addDragDropPair(image("opp_9"), image("opp_10"));
            addDragDropPair(image("opp_11"), image("opp_12"));
            addDragDropPair(image("opp_13"), image("opp_14"));
            addDragDropPair(image("opp_15"), image("opp_16"));
            addDragDropPair(image("opp_17"), image("opp_18"));

            // Drop-first: the even sp ids are the spatial cards.
            addDropDragPair(image("sp_1"), image("sp_2"));
            addDropDragPair(image("sp_3"), image("sp_4"));
            addDropDragPair(image("sp_5"), image("sp_6"));
            addDropDragPair(image("sp_7"), image("sp_8"));
            addDropDragPair(image("sp_9"), image("sp_10"));
            addDropDragPair(image("sp_11"), image("sp_12"));
            addDropDragPair(image("sp_13"), image("sp_14"));
            addDropDragPair(image("sp_15"), image("sp_16"));
            addDropDragPair(image("sp_17"), image("sp_18"));

            // Every body part drags onto its own target with the same girle image as its result;
            // only German and Spanish also add a sound.
            if (isGerman() || isSpanish()) {
                addDragDropPairWithResultAndSound(image("gr_1"), image("gr_2"), image("girle"), audio("eyes"));
                addDragDropPairWithResultAndSound(image("gr_3"), image("gr_4"), image("girle"), audio("ears"));
                addDragDropPairWithResultAndSound(image("gr_5"), image("gr_6"), image("girle"), audio("mouth"));
                addDragDropPairWithResultAndSound(image("gr_7"), image("gr_8"), image("girle"), audio("hair"));
                addDragDropPairWithResultAndSound(image("gr_9"), image("gr_10"), image("girle"), audio("cheeks"));
                addDragDropPairWithResultAndSound(image("gr_11"), image("gr_12"), image("girle"), audio("legs"));
                addDragDropPairWithResultAndSound(image("gr_13"), image("gr_14"), image("girle"), audio("hands"));
                addDragDropPairWithResultAndSound(image("gr_15"), image("gr_16"), image("girle"), audio("hair"));
                addDragDropPairWithResultAndSound(image("gr_17"), image("gr_18"), image("girle"), audio("eyebrows"));
            } else {
                addDragDropPairWithResult(image("gr_1"), image("gr_2"), image("girle"));
                addDragDropPairWithResult(image("gr_3"), image("gr_4"), image("girle"));
                addDragDropPairWithResult(image("gr_5"), image("gr_6"), image("girle"));
                addDragDropPairWithResult(image("gr_7"), image("gr_8"), image("girle"));
                addDragDropPairWithResult(image("gr_9"), image("gr_10"), image("girle"));
                addDragDropPairWithResult(image("gr_11"), image("gr_12"), image("girle"));
                addDragDropPairWithResult(image("gr_13"), image("gr_14"), image("girle"));
                addDragDropPairWithResult(image("gr_15"), image("gr_16"), image("girle"));
                addDragDropPairWithResult(image("gr_17"), image("gr_18"), image("girle"));
            }

            // Drop-first: rs and lt3_dr use their even ids as drag cards.
            addDropDragPair(image("rs_1"), image("rs_2"));
            addDropDragPair(image("rs_3"), image("rs_4"));
            addDropDragPair(image("rs_5"), image("rs_6"));
            addDropDragPair(image("rs_7"), image("rs_8"));
            addDropDragPair(image("rs_9"), image("rs_10"));
            addDropDragPair(image("rs_11"), image("rs_12"));
            addDropDragPair(image("rs_13"), image("rs_14"));
            addDropDragPair(image("rs_15"), image("rs_16"));
            addDropDragPair(image("rs_17"), image("rs_18"));
            addDropDragPair(image("rs_19"), image("rs_20"));
            addDropDragPair(image("rs_21"), image("rs_22"));
            addDropDragPair(image("rs_23"), image("rs_24"));
            addDropDragPair(image("rs_25"), image("rs_26"));

            addDropDragPair(image("lt3_dr1"), image("lt3_dr2"));
            addDropDragPair(image("lt3_dr3"), image("lt3_dr4"));
            addDropDragPair(image("lt3_dr5"), image("lt3_dr6"));
            addDropDragPair(image("lt3_dr7"), image("lt3_dr8"));
            addDropDragPairWithSound(image("lt3_dr9"), image("lt3_dr10"), R.raw.car_honk_01);
            addDropDragPair(image("lt3_dr11"), image("lt3_dr12"));
            addDropDragPair(image("lt3_dr13"), image("lt3_dr14"));
            addDropDragPair(image("lt3_dr15"), image("lt3_dr16"));
            addDropDragPair(image("lt3_dr17"), image("lt3_dr18"));

            // Series questions for the advanced slots that fillQuestions leaves empty.
            createDragDropQuestionWithResult("coun_", true, 2, 1, R.drawable.contries_o, 0, "counties");
            createDragDropQuestion("dmb_", false, 1, 4, R.drawable.different_umbrella_o, 0, "umbrilla_dif_pos");
            createDragDropQuestion("fru_", false, 2, 3, R.drawable.fruits_sides_o, 0, "fruit_sizes");
            createDragDropQuestion("job_", false, 1, 12, R.drawable.jobs_tools_o, 0, "jobs");
            createDragDropQuestionWithResult("jik_", true, 2, 5, R.drawable.three_shoes_o, 0, "three_shoes");
            createDragDropQuestionWithResult("occ_", false, 2, 6, R.drawable.occupations_2_o, 0, "occupations_3afshika");
            createDragDropQuestion("umb_", false, 2, 7, R.drawable.different_umbrella_2_o, 0, "umbrella");
            createDragDropQuestion("mka_", true, 1, 11, R.drawable.relations_2_o, 0, "relations_2");
            createDragDropQuestion("sti_", false, 2, 9, R.drawable.objects_shapes_o, 0, "shapes_similaties");
            createDragDropQuestion("sym_", false, 1, 5, R.drawable.cubes_3d_o, 0, "cubes_3d");
            createDragDropQuestion("tep_", false, 2, 11, R.drawable.tea_o, 1, "tea");
            createDragDropQuestionWithResult("tnt_", false, 2, 12, R.drawable.cutted_numbers_o, 2, "counting_frog");
        }
    }


	/**
	 * True for English and the other languages here whose letter sounds include a to i.
	 */
	private boolean hasLatineLetters()
	{
		return isEnglish() || isGerman() || isDutch() || isItalian() || isFrench() || isPortoguese() || isSpanish() || isPolish();
	}

	/**
	 * True unless the language is French, Italian, Japanese or Russian.
	 */
	private boolean hasAllRealAnimals()
	{
		return ! ( isFrench() || isItalian() || isJapanese() || isRussian());
	}

	/**
	 * Builds a question from 27 images in groups of three: prefix1 to 3, prefix4 to 6 and so on.
	 * In each group the first two images are the pair and the third is the result image, and
	 * isDragFirst decides which of the two is dragged. sounds[i - 1] gives group i its sound, and
	 * a shorter array leaves the later groups at 0. Example: body_ with i = 2 gives index 6, so
	 * body_4, body_5 and body_6.
	 */
	private void createDragDropQuestionWithResultAndSound( String prefix, boolean isDragFirst, int level, int position, Integer questionIconResId, Integer feedbackResId, String label, Integer[] sounds)
	{
		Integer[] order =new Integer[9];
		for( int i = 1; i <= 9; ++i )
		{
			int index = 3*i;

			Integer a = image( prefix + Integer.toString(index - 2));
			Integer b = image( prefix + Integer.toString(index - 1));
			Integer c = image( prefix + Integer.toString(index));
			// Sound 0 becomes an empty array in the overload called next, so a short or empty
			// sounds array is fine.
			Integer sound = sounds.length >= i ? sounds[i-1] : 0;

			if (isDragFirst)
			{
				addDragDropPairWithResultAndSound( a, b, c, sound);
				order[i-1] = a;
			}
			else
			{
				addDragDropPairWithResultAndSound( b, a, c, sound);
				order[i-1] = b;
			}
		}
		// order holds the drag ids in group order; loadQuestion shuffles its own copy of it.
		createQuestion(level, position, label, order, feedbackResId, questionIconResId);
	}

	/**
	 * Same scheme with 18 images in groups of two: group i uses prefix(2i - 1) and prefix(2i), so
	 * for i = 9 that is prefix17 and prefix18.
	 */
	private void createDragDropQuestionWithSound( String prefix, boolean isDragFirst, int level, int position, Integer questionIconResId, Integer feedbackResId, String label, Integer[] sounds)
	{
		Integer[] order =new Integer[9];
		for( int i = 1; i <= 9; ++i )
		{
			int index = 2*i;

			Integer a = image( prefix + Integer.toString(index - 1));
			Integer b = image( prefix + Integer.toString(index));
			Integer sound = sounds.length >= i ? sounds[i-1] : 0;

			if (isDragFirst)
			{
				addDragDropPairWithSound( a, b, sound);
				order[i-1] = a;
			}
			else
			{
				addDragDropPairWithSound( b, a, sound);
				order[i-1] = b;
			}
		}
		createQuestion(level, position, label, order, feedbackResId, questionIconResId);
	}

	/**
	 * Result question with no sounds: the empty array leaves every group at sound 0.
	 */
	private void createDragDropQuestionWithResult( String prefix, boolean isDragFirst, int level, int position, Integer questionIconResId, Integer feedbackResId, String label)
	{
		createDragDropQuestionWithResultAndSound( prefix, isDragFirst, level, position, questionIconResId, feedbackResId, label, new Integer[]{});
	}

	/**
	 * Plain question with no sounds, built the same way.
	 */
	private void createDragDropQuestion( String prefix, boolean isDragFirst, int level, int position, Integer questionIconResId, Integer feedbackResId, String label)
	{
		createDragDropQuestionWithSound( prefix, isDragFirst, level, position, questionIconResId, feedbackResId, label, new Integer[]{});

	}

	/**
	 * Returns the image id the language service gives for the key. Every pair and set above goes
	 * through it, except the few that use R.drawable ids directly.
	 */
	private int image( String key)
	{
		return m_data.m_languageService.image( key);
	}

	/**
	 * Returns an Integer so sounds fit straight into Integer arrays; the overloads that check for
	 * 0 treat a 0 here as no sound.
	 */
	private Integer audio( String key)
	{
		return m_data.m_languageService.audio( key);
	}


	/**
	 * This and the language checks below all ask the same language service used for the image and
	 * sound lookups.
	 */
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

	/**
	 * int overloads that turn 0 into an empty sound array.
	 */
	private void addDropDragPairWithSound( int dropId, int dragId, int sound)
	{
		addDropDragPairWithSound( dropId, dragId, sound == 0 ? new Integer[]{} : new Integer[]{sound});
	}

	private void addDragDropPairWithSound( int dragId, int dropId, int sound)
	{
		addDragDropPairWithSound( dragId, dropId, sound == 0 ? new Integer[]{} : new Integer[]{sound});
	}

	/**
	 * Drop-first array form; it switches to the drag-first form with the default 300 ms delay.
	 */
	private void addDropDragPairWithSound( int dropId, int dragId, Integer[] sounds)
	{
		addDragDropPairWithSound( dragId, dropId, sounds, 300L);
	}

	private void addDragDropPairWithSound( int dragId, int dropId, Integer[] sounds)
	{
		addDragDropPairWithSound( dragId, dropId, sounds, 300L);
	}

	/**
	 * Drag-first form with a delay; it switches back to drop-first for the last helper.
	 */
	private void addDragDropPairWithSound( int dragId, int dropId, Integer[] sounds, Long delay)
	{
		addDropDragPairWithSound( dropId, dragId, sounds, delay);
	}

	/**
	 * Last step for sound pairs: records the pair in both maps, then registers the sounds and
	 * delay under the drag id.
	 */
	private void addDropDragPairWithSound( int dropId, int dragId, Integer[] sounds, Long delay)
	{
		addDropDragPair(dropId, dragId);
		m_dragController.setRawResource(dragId, sounds, delay);
	}



	/**
	 * One Integer sound with a delay; 0 becomes no sound.
	 */
	private void addDropDragPairWithSound( int dropId, int dragId, Integer sound, Long delay)
	{
		addDropDragPairWithSound( dropId, dragId, sound == 0 ? new Integer[] {} : new Integer[]{sound}, delay);
	}

	/**
	 * Two sounds with a delay, played as one array.
	 */
	private void addDropDragPairWithSound( int dropId, int dragId, Integer sound, Integer sound2, Long delay)
	{
		addDropDragPairWithSound( dropId, dragId, new Integer[] {sound, sound2}, delay);
	}

	/**
	 * Takes a drag id and returns its drop id, or the id itself when it has no pair; loadQuestion
	 * builds the grid with it.
	 */
	Integer getDropImage( Integer dropID)
	{
		return m_imageIdToDropId.containsKey(dropID) ? m_imageIdToDropId.get( dropID ) : dropID;
	}

	/**
	 * Takes a drop id and returns the last drag id paired with it, or the id itself.
	 */
	Integer getDragImage( Integer dragID)
	{
		return m_imageIdToDragId.containsKey(dragID) ? m_imageIdToDragId.get( dragID ) : dragID;
	}

	/**
	 * Only the superclass runs; the orientation is fixed to portrait in onCreate.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);

	}

	// Allocates the per-level question tables and creates the questions of the current section;
	// several picture sets depend on the app language.
	void fillQuestions() {

		// Arrays are sized m_levelsNum by m_levelQuestionsNum, so both must be set before this
		// runs. For each section, this method and matchDragDropIds together fill positions 1 to 12
		// of both levels, and no position is written twice. That requires at least 12 questions
		// per level.
		m_matchShapes = (CMatchShapes[][]) Array.newInstance(
				CMatchShapes.class, m_data.m_levelsNum,
				m_data.m_levelQuestionsNum);
		m_questionIcon = (Integer[][]) Array.newInstance(Integer.class,
				m_data.m_levelsNum, m_data.m_levelQuestionsNum);
		m_questionSound = (Integer[][]) Array.newInstance(Integer.class,
				m_data.m_levelsNum, m_data.m_levelQuestionsNum);
		m_questionFeedback = (Integer[][]) Array.newInstance(Integer.class,
				m_data.m_levelsNum, m_data.m_levelQuestionsNum);
		m_questionIconView = (ImageView[][]) Array.newInstance(ImageView.class,
				m_data.m_levelsNum, m_data.m_levelQuestionsNum);

		// umShapes is built for every section, but only BASIC_SKILLS uses it, for the texture
		// question.
		Integer shape_animal_um_5 = image("um_5");
		Integer shape_animal_um_1 = image("um_1");
		Integer shape_animal_um_3 = image("um_3");
		Integer shape_animal_um_7 = image("um_7");
		Integer shape_animal_um_9 = image("um_9");
		Integer shape_animal_um_11 = image("um_11");
		Integer shape_animal_um_13 = image("um_13");
		Integer shape_animal_um_15 = image("um_15");
		Integer shape_animal_um_17 = image("um_17");
		Integer shape_animal_um_19 = image("um_19");
		Integer shape_animal_um_21 = image("um_21");
		Integer shape_animal_um_23 = image("um_23");
		Integer shape_animal_um_25 = image("um_25");
		Integer shape_animal_um_27 = image("um_27");

		Integer[] umShapes = new Integer[] {
				shape_animal_um_5,
				shape_animal_um_1,
				shape_animal_um_3,
				shape_animal_um_7,
				shape_animal_um_9,
				shape_animal_um_11,
				shape_animal_um_13,
				shape_animal_um_15,
				shape_animal_um_17,
				shape_animal_um_19,
				shape_animal_um_21,
				shape_animal_um_23,
				shape_animal_um_25,
				shape_animal_um_27
		};

		// Japanese gets a different header icon for the upper-lower question at level 1, position
		// 4.
		Integer headerShape = isJapanese() ? image("matching_numbers_o") : image("capital_small_o");

		// ABC and math sets. Each array lists drag ids; after the shuffle the first nine become
		// the cards, and their targets come from the pairs made in matchDragDropIds.
		if(MultiLevelsLessonData.s_currentSectionType == ApplicationController.TSectionType.ABC_MATH) {
			// Even nmb ids, the drag side of the drop-first number pairs, so each card's target is
			// the odd id before it; nmb_14 targets nmb_13.
			Integer shape_numbers_3 = image("nmb_14");
			Integer shape_numbers_4 = image("nmb_2");
			Integer shape_numbers_5 = image("nmb_4");
			Integer shape_numbers_6 = image("nmb_6");
			Integer shape_numbers_7 = image("nmb_8");
			Integer shape_numbers_8 = image("nmb_12");
			Integer shape_numbers_9 = image("nmb_10");
			Integer shape_numbers_10 = image("nmb_16");
			Integer shape_numbers_11 = image("nmb_18");

			Integer[] numbersShapes = new Integer[] {
					shape_numbers_3,
					shape_numbers_4,
					shape_numbers_5,
					shape_numbers_6,
					shape_numbers_7,
					shape_numbers_8,
					shape_numbers_9,
					shape_numbers_10,
					shape_numbers_11
			};

			// Even lt2_nm ids, again the drag side, so lt2_nm6 targets lt2_nm5.
			Integer shape_match_4 = image("lt2_nm6");
			Integer shape_match_5 = image("lt2_nm4");
			Integer shape_match_6 = image("lt2_nm2");
			Integer shape_match_7 = image("lt2_nm14");
			Integer shape_match_8 = image("lt2_nm16");
			Integer shape_match_9 = image("lt2_nm10");
			Integer shape_match_10 = image("lt2_nm8");
			Integer shape_match_11 = image("lt2_nm12");
			Integer shape_match_12 = image("lt2_nm18");

			Integer[] matchNumbersShapes = new Integer[] {
					shape_match_4,
					shape_match_5,
					shape_match_6,
					shape_match_7,
					shape_match_8,
					shape_match_9,
					shape_match_10,
					shape_match_11,
					shape_match_12
			};

			// Odd ns ids from the drag-first pairs, so ns_5 targets ns_6.
			Integer equal_numbers_3 = image("ns_5");
			Integer equal_numbers_4 = image("ns_1");
			Integer equal_numbers_5 = image("ns_3");
			Integer equal_numbers_6 = image("ns_7");
			Integer equal_numbers_7 = image("ns_9");
			Integer equal_numbers_8 = image("ns_11");
			Integer equal_numbers_9 = image("ns_13");
			Integer equal_numbers_10 = image("ns_15");
			Integer equal_numbers_11 = image("ns_17");

			Integer[] equalNumbersShapes = new Integer[] {
					equal_numbers_3,
					equal_numbers_4,
					equal_numbers_5,
					equal_numbers_6,
					equal_numbers_7,
					equal_numbers_8,
					equal_numbers_9,
					equal_numbers_10,
					equal_numbers_11
			};

			// Odd lt2_abc ids from the drag-first letter pairs; the nine cover a to i in
			// Latin-letter languages.
			Integer shape_upper_lower_1 = image("lt2_abc5");
			Integer shape_upper_lower_2 = image("lt2_abc3");
			Integer shape_upper_lower_3 = image("lt2_abc1");
			Integer shape_upper_lower_4 = image("lt2_abc7");
			Integer shape_upper_lower_5 = image("lt2_abc13");
			Integer shape_upper_lower_6 = image("lt2_abc17");
			Integer shape_upper_lower_7 = image("lt2_abc9");
			Integer shape_upper_lower_8 = image("lt2_abc15");
			Integer shape_upper_lower_9 = image("lt2_abc11");

			Integer[] upperLowerShapes = new Integer[] {
					shape_upper_lower_1,
					shape_upper_lower_2,
					shape_upper_lower_3,
					shape_upper_lower_4,
					shape_upper_lower_5,
					shape_upper_lower_6,
					shape_upper_lower_7,
					shape_upper_lower_8,
					shape_upper_lower_9
			};

			// Animal letter sets by language, following the first-letter pair branches in
			// matchDragDropIds. The Polish list uses R.drawable.lt3_ab69 directly, and two lists
			// have ten entries, so only nine show on each load.
			Integer[] animalsShapes;
			if (isArabic())  {
				animalsShapes = new Integer[] {
						image("lt3_ab1"),
						image("lt3_ab7"),
						image("lt3_ab5"),
						image("lt3_ab11"),
						image("lt3_ab15"),
						image("lt3_ab13"),
						image("lt3_ab17"),
						image("lt3_ab19"),
						image("lt3_ab21")
				};
			} else if (isGerman()) {
				animalsShapes = new Integer[] {
						image("g_lt3_ab1"),
						image("g_lt3_ab7"),
						image("g_lt3_ab5"),
						image("g_lt3_ab9"),
						image("g_lt3_ab11"),
						image("g_lt3_ab15"),
						image("g_lt3_ab13"),
						image("g_lt3_ab17"),
						image("g_lt3_ab19")
				};
			} else if (isRussian()) {
				animalsShapes = new Integer[] {
						image("lt3_ab1"),
						image("lt3_ab3"),
						image("lt3_ab7"),
						image("lt3_ab5"),
						image("lt3_ab9"),
						image("lt3_ab11"),
						image("lt3_ab15"),
						image("lt3_ab13"),
						image("lt3_ab17"),
						image("lt3_ab19")
				};
			} else if (isJapanese()) {
				animalsShapes = new Integer[] {
						image("lt3_ab3"),
						image("lt3_ab7"),
						image("lt3_ab5"),
						image("lt3_ab9"),
						image("lt3_ab11"),
						image("lt3_ab15"),
						image("lt3_ab13"),
						image("lt3_ab19"),
						image("lt3_ab21")
				};
			} else if (isFrench()) {
				animalsShapes = new Integer[] {
						image("g_lt3_ab3"),
						image("g_lt3_ab7"),
						image("g_lt3_ab5"),
						image("g_lt3_ab9"),
						image("g_lt3_ab11"),
						image("g_lt3_ab15"),
						image("g_lt3_ab13"),
						image("g_lt3_ab17"),
						image("g_lt3_ab19")
				};
			} else if (isItalian()) {
				animalsShapes = new Integer[] {
						image("g_lt3_ab3"),
						image("g_lt3_ab7"),
						image("g_lt3_ab5"),
						image("g_lt3_ab9"),
						image("g_lt3_ab11"),
						image("g_lt3_ab15"),
						image("g_lt3_ab13"),
						image("g_lt3_ab17"),
						image("g_lt3_ab19")
				};
			} else if (isSpanish()) {
				animalsShapes = new Integer[] {
						image("g_lt3_ab3"),
						image("g_lt3_ab7"),
						image("g_lt3_ab5"),
						image("g_lt3_ab9"),
						image("g_lt3_ab11"),
						image("g_lt3_ab15"),
						image("g_lt3_ab13"),
						image("g_lt3_ab17"),
						image("g_lt3_ab19")
				};
			} else if (isDutch()) {
				animalsShapes = new Integer[] {
						image("lt3_ab1"),
						image("lt3_ab3"),
						image("lt3_ab5"),
						image("lt3_ab7"),
						image("lt3_ab9"),
						image("lt3_ab11"),
						image("lt3_ab13"),
						image("lt3_ab15"),
						image("lt3_ab17")
				};
			} else if (isPolish()) {
				animalsShapes = new Integer[] {
						image("lt3_ab1"),
						image("lt3_ab3"),
						image("lt3_ab7"),
						image("lt3_ab5"),
						image("lt3_ab9"),
						image("lt3_ab11"),
						image("lt3_ab13"),
						R.drawable.lt3_ab69,
						image("lt3_ab17")
				};
			} else if (isPortoguese()) {
				animalsShapes = new Integer[] {
						image("lt3_ab1"),
						image("lt3_ab3"),
						image("lt3_ab7"),
						image("lt3_ab5"),
						image("lt3_ab9"),
						image("lt3_ab11"),
						image("lt3_ab13"),
						image("lt3_ab15"),
						image("lt3_ab17"),
						image("lt3_ab19")
				};
			} else {
				animalsShapes = new Integer[] {
						image("lt3_ab3"),
						image("lt3_ab7"),
						image("lt3_ab7_eng"),
						image("lt3_ab9"),
						image("lt3_ab11"),
						image("lt3_ab15"),
						image("lt3_ab13"),
						image("lt3_ab17"),
						image("lt3_ab1")
				};
			}

			// Upper-lower sets: the even cs ids, which are the drag cards of the drop-first letter
			// pairs. The list length follows each language's letter pairs, and any length of nine
			// or more works.
			Integer[] mathShapes;
			if (isGerman() || isDutch()) {
				mathShapes = new Integer[]{
						image("cs_6"), image("cs_4"), image("cs_2"), image("cs_8"), image("cs_14"),
						image("cs_18"), image("cs_10"), image("cs_16"), image("cs_12"), image("cs_20"),
						image("cs_22"), image("cs_24"), image("cs_26"), image("cs_28"), image("cs_30"),
						image("cs_32"), image("cs_34"), image("cs_36"), image("cs_38"), image("cs_40"),
						image("cs_42"), image("cs_44"), image("cs_46"), image("cs_48"), image("cs_50"),
						image("cs_52")
				};
			} else if (isPortoguese()) {
				mathShapes = new Integer[]{
						image("cs_6"), image("cs_4"), image("cs_2"), image("cs_8"), image("cs_14"),
						image("cs_18"), image("cs_10"), image("cs_16"), image("cs_12"), image("cs_20"),
						image("cs_24"), image("cs_26"), image("cs_28"), image("cs_30"), image("cs_32"),
						image("cs_34"), image("cs_36"), image("cs_38"), image("cs_40"), image("cs_42"),
						image("cs_44"), image("cs_48"), image("cs_52")
				};
			} else if (isRussian()) {
				mathShapes = new Integer[]{
						image("cs_6"), image("cs_4"), image("cs_2"), image("cs_8"), image("cs_14"),
						image("cs_18"), image("cs_10"), image("cs_16"), image("cs_12"), image("cs_20"),
						image("cs_22"), image("cs_24"), image("cs_26"), image("cs_28"), image("cs_30"),
						image("cs_32"), image("cs_34"), image("cs_36"), image("cs_38"), image("cs_40"),
						image("cs_42"), image("cs_44"), image("cs_46"), image("cs_48"), image("cs_50"),
						image("cs_52"), image("cs_54"), image("cs_56"), image("cs_58"), image("cs_60"),
						image("cs_62"), image("cs_64"), image("cs_66")
				};
			} else if (isJapanese()) {
				mathShapes = new Integer[]{
						image("lt2_abc6"), image("lt2_abc4"), image("lt2_abc2"), image("lt2_abc8"),
						image("lt2_abc14"), image("lt2_abc18"), image("lt2_abc10"), image("lt2_abc16"),
						image("lt2_abc12"), image("lt2_abc20"), image("lt2_abc22"), image("lt2_abc24"),
						image("lt2_abc26"), image("lt2_abc28"), image("lt2_abc30"), image("lt2_abc32"),
						image("lt2_abc34"), image("lt2_abc36")
				};
			} else if (isArabic()) {
				mathShapes = new Integer[]{
						image("cs_6"), image("cs_4"), image("cs_2"), image("cs_8"), image("cs_14"),
						image("cs_18"), image("cs_10"), image("cs_16"), image("cs_12"), image("cs_20"),
						image("cs_22"), image("cs_24"), image("cs_26"), image("cs_28"), image("cs_30"),
						image("cs_32")
				};
			} else if (isPolish()) {
				mathShapes = new Integer[]{
						image("cs_6"), image("cs_4"), image("cs_2"), image("cs_8"), image("cs_14"),
						image("cs_18"), image("cs_10"), image("cs_16"), image("cs_12"), image("cs_20"),
						image("cs_22"), image("cs_24"), image("cs_26"), image("cs_28"), image("cs_30"),
						image("cs_32"), image("cs_36"), image("cs_38"), image("cs_40"), image("cs_42"),
						image("cs_46"), image("cs_50"), image("cs_52")
				};
			} else {
				mathShapes = new Integer[]{
						image("cs_6"), image("cs_4"), image("cs_2"), image("cs_8"), image("cs_14"),
						image("cs_18"), image("cs_10"), image("cs_16"), image("cs_12"), image("cs_20"),
						image("cs_22"), image("cs_24"), image("cs_26"), image("cs_28"), image("cs_30"),
						image("cs_32"), image("cs_34"), image("cs_36"), image("cs_38"), image("cs_40"),
						image("cs_42"), image("cs_44"), image("cs_46"), image("cs_48"), image("cs_50"),
						image("cs_52")
				};
			}

			// Even lt2_hnd ids, the drag side of the drop-first hand pairs.
			Integer shape_finger_5 = image("lt2_hnd2");
			Integer shape_finger_6 = image("lt2_hnd4");
			Integer shape_finger_7 = image("lt2_hnd16");
			Integer shape_finger_8 = image("lt2_hnd8");
			Integer shape_finger_9 = image("lt2_hnd14");
			Integer shape_finger_10 = image("lt2_hnd18");
			Integer shape_finger_11 = image("lt2_hnd10");
			Integer shape_finger_12 = image("lt2_hnd6");
			Integer shape_finger_13 = image("lt2_hnd12");

			Integer[] fingersShapes = new Integer[] {
					shape_finger_5, shape_finger_6, shape_finger_7, shape_finger_8,
					shape_finger_9, shape_finger_10, shape_finger_11, shape_finger_12,
					shape_finger_13
			};

			// Colour sets whose drag ids match the colour pair branches; the last list has ten, so
			// one is left out on each load.
			Integer[] colorsShapes;
			if (isGerman() || isRussian() || isJapanese() || isFrench() || isPolish() || isPortoguese() || isDutch()) {
				colorsShapes = new Integer[] {
						image("obc_7"),
						image("obc_3"),
						image("obc_21"),
						image("obc_5"),
						image("obc_9"),
						image("obc_11"),
						image("obc_13"),
						image("obc_15"),
						image("obc_17")
				};
			} else if (isSpanish()) {
				colorsShapes = new Integer[] {
						image("obc_7"),
						image("obc_3"),
						image("obc_5"),
						image("obc_9"),
						image("obc_11"),
						image("obc_1"),
						image("obc_15"),
						image("obc_17"),
						image("obc_19")
				};
			} else {
				colorsShapes = new Integer[] {
						image("obc_7"),
						image("obc_3"),
						image("obc_1"),
						image("obc_5"),
						image("obc_9"),
						image("obc_11"),
						image("obc_13"),
						image("obc_15"),
						image("obc_17"),
						image("obc_19")
				};
			}

			// Odd cnt ids from the drag-first pairs.
			Integer shape_sum_object_1 = image("cnt_7");
			Integer shape_sum_object_2 = image("cnt_3");
			Integer shape_sum_object_3 = image("cnt_1");
			Integer shape_sum_object_4 = image("cnt_5");
			Integer shape_sum_object_5 = image("cnt_9");
			Integer shape_sum_object_6 = image("cnt_11");
			Integer shape_sum_object_7 = image("cnt_13");
			Integer shape_sum_object_8 = image("cnt_15");
			Integer shape_sum_object_9 = image("cnt_17");
			Integer[] sumShapes = new Integer[] {
					shape_sum_object_1,
					shape_sum_object_2,
					shape_sum_object_3,
					shape_sum_object_4,
					shape_sum_object_5,
					shape_sum_object_6,
					shape_sum_object_7,
					shape_sum_object_8,
					shape_sum_object_9
			};

			// Even nmw ids, the drag side of the drop-first number-word pairs.
			Integer shape_match_write_16 = image("nmw_16");
			Integer shape_match_write_17 = image("nmw_2");
			Integer shape_match_write_18 = image("nmw_4");
			Integer shape_match_write_19 = image("nmw_6");
			Integer shape_match_write_20 = image("nmw_8");
			Integer shape_match_write_21 = image("nmw_10");
			Integer shape_match_write_22 = image("nmw_12");
			Integer shape_match_write_23 = image("nmw_14");
			Integer shape_match_write_24 = image("nmw_18");

			Integer[] writeNumbersShapes = new Integer[] {
					shape_match_write_16,
					shape_match_write_17,
					shape_match_write_18,
					shape_match_write_19,
					shape_match_write_20,
					shape_match_write_21,
					shape_match_write_22,
					shape_match_write_23,
					shape_match_write_24
			};

			// Odd cub ids from the drag-first pairs.
			Integer shape_block_17 = image("cub_5");
			Integer shape_block_18 = image("cub_1");
			Integer shape_block_19 = image("cub_3");
			Integer shape_block_20 = image("cub_7");
			Integer shape_block_21 = image("cub_9");
			Integer shape_block_22 = image("cub_11");
			Integer shape_block_23 = image("cub_13");
			Integer shape_block_24 = image("cub_15");
			Integer shape_block_25 = image("cub_17");
			Integer[] blocksShapes = new Integer[] {
					shape_block_17,
					shape_block_18,
					shape_block_19,
					shape_block_20,
					shape_block_21,
					shape_block_22,
					shape_block_23,
					shape_block_24,
					shape_block_25
			};

			// Odd lt3_m ids from the drag-first pairs.
			Integer[] sumNumbersShapes = new Integer[] {
					image("lt3_m1"),
					image("lt3_m3"),
					image("lt3_m5"),
					image("lt3_m7"),
					image("lt3_m9"),
					image("lt3_m11"),
					image("lt3_m13"),
					image("lt3_m15"),
					image("lt3_m17")
			};

			// Registers the ABC sets at their level and position, with feedback 0 and the question
			// icon as the last argument.
			createQuestion(1, 1, "basic-numbers", numbersShapes, 0,
					image("the_numbers_o"));
			createQuestion(1, 2, "abc-animals", animalsShapes, 0,
					image("abc_animals_o"));
			createQuestion(2, 12, "object-coloring", colorsShapes, 0, image("naming_colors_o"));
			createQuestion(1, 4, "upper-lower", mathShapes, 0,
					headerShape);
			createQuestion(1, 7, "number-similarity", equalNumbersShapes, 0, image("similarities_o"));
			createQuestion(1, 6, "abc", upperLowerShapes, 0, image("match_abc_o"));
			createQuestion(2, 3, "hands-counting", fingersShapes, 0, image("counting_o"));
			createQuestion(1, 8, "counting", matchNumbersShapes, 0, image("match_123_o"));
			createQuestion(1, 9, "objects-sum", sumShapes, 0, image("addition_2_o"));
			createQuestion(1, 10, "number-sum", sumNumbersShapes, 0, image("addition_1_o"));
			createQuestion(2, 9, "number-name", writeNumbersShapes, 0, image("numbers_o"));
			createQuestion(2, 10, "cubes", blocksShapes, 0, image("building_cubes_o"));

		}

		// Animals sets, every one listing drag ids.
		if(MultiLevelsLessonData.s_currentSectionType == ApplicationController.TSectionType.ANIMALS_WORLD) {
			// Name sets by language, matching the nmn pair branches; the Arabic list and the last
			// list have ten entries.
			Integer[] animalsNamesShapes;
			if (isGerman() || isFrench() || isPolish() || isDutch()) {
				animalsNamesShapes = new Integer[] {
						image("nmn_6"),
						image("nmn_8"),
						image("nmn_12"),
						image("nmn_14"),
						image("nmn_18"),
						image("nmn_20"),
						image("nmn_16"),
						image("nmn_24"),
						image("nmn_26")
				};
			} else if (isRussian()) {
				animalsNamesShapes = new Integer[] {
						image("nmn_2"),
						image("nmn_6"),
						image("nmn_8"),
						image("nmn_10"),
						image("nmn_12"),
						image("nmn_14"),
						image("nmn_18"),
						image("nmn_20"),
						image("nmn_16")
				};
			} else if (isArabic()) {
				animalsNamesShapes = new Integer[] {
						image("nmn_2"),
						image("nmn_4"),
						image("nmn_6"),
						image("nmn_8"),
						image("nmn_10"),
						image("nmn_12"),
						image("nmn_14"),
						image("nmn_16"),
						image("nmn_18"),
						image("nmn_22")
				};
			} else if (isJapanese() || isSpanish()) {
				animalsNamesShapes = new Integer[] {
						image("nmn_2"),
						image("nmn_8"),
						image("nmn_6"),
						image("nmn_10"),
						image("nmn_12"),
						image("nmn_14"),
						image("nmn_16"),
						image("nmn_18"),
						image("nmn_20")
				};
			} else if (isItalian()) {
				animalsNamesShapes = new Integer[] {
						image("nmn_6"),
						image("nmn_8"),
						image("nmn_10"),
						image("nmn_12"),
						image("nmn_14"),
						image("nmn_18"),
						image("nmn_20"),
						image("nmn_16"),
						image("nmn_24")
				};
			} else if (isPortoguese()) {
				animalsNamesShapes = new Integer[] {
						image("nmn_4"),
						image("nmn_8"),
						image("nmn_12"),
						image("nmn_14"),
						image("nmn_18"),
						image("nmn_20"),
						image("nmn_22"),
						image("nmn_24"),
						image("nmn_26")
				};
			} else {
				animalsNamesShapes = new Integer[] {
						image("nmn_2"),
						image("nmn_4"),
						image("nmn_6"),
						image("nmn_8"),
						image("nmn_10"),
						image("nmn_12"),
						image("nmn_14"),
						image("nmn_18"),
						image("nmn_20"),
						image("nmn_16")
				};
			}

			// Even anf ids, the drag side of the drop-first food pairs.
			Integer shape_animal_food_22 = image("anf_6");
			Integer shape_animal_food_23 = image("anf_8");
			Integer shape_animal_food_24 = image("anf_10");
			Integer shape_animal_food_25 = image("anf_12");
			Integer shape_animal_food_26 = image("anf_14");
			Integer shape_animal_food_27 = image("anf_16");
			Integer shape_animal_food_28 = image("anf_22");
			Integer shape_animal_food_29 = image("anf_24");
			Integer shape_animal_food_30 = image("anf_28");

			Integer[] animalsFoodShapes = new Integer[] {
					shape_animal_food_22,
					shape_animal_food_23,
					shape_animal_food_24,
					shape_animal_food_25,
					shape_animal_food_26,
					shape_animal_food_27,
					shape_animal_food_28,
					shape_animal_food_29,
					shape_animal_food_30
			};

			// Face sets by language, drawn from the odd an ids paired in the same branch; lists
			// run from nine to eleven.
			Integer[] animalsFaceShapes;
			if (isGerman() || isPolish() || isPortoguese() || isDutch()) {
				animalsFaceShapes = new Integer[] {
						image("an_17"),
						image("an_3"),
						image("an_29"),
						image("an_31"),
						image("an_9"),
						image("an_19"),
						image("an_21"),
						image("an_23"),
						image("an_7"),
						image("an_27")
				};
			} else if (isFrench() || isItalian() || isSpanish()) {
				animalsFaceShapes = new Integer[] {
						image("an_17"),
						image("an_3"),
						image("an_29"),
						image("an_31"),
						image("an_9"),
						image("an_1"),
						image("an_19"),
						image("an_21"),
						image("an_23"),
						image("an_7"),
						image("an_27")
				};
			} else if (isArabic()) {
				animalsFaceShapes = new Integer[] {
						image("an_3"),
						image("an_29"),
						image("an_31"),
						image("an_9"),
						image("an_1"),
						image("an_19"),
						image("an_21"),
						image("an_23"),
						image("an_7")
				};
			} else {
				animalsFaceShapes = new Integer[] {
						image("an_17"),
						image("an_3"),
						image("an_29"),
						image("an_31"),
						image("an_1"),
						image("an_19"),
						image("an_21"),
						image("an_23"),
						image("an_7"),
						image("an_27"),
						image("an_13")
				};
			}

			// Even lt1_anm ids, the drag side of the drop-first name pairs, split by the same
			// languages as those pairs.
			Integer[] animalsTitleShapes;
			if (isGerman() || isFrench() || isItalian() || isSpanish() || isPolish()
					|| isPortoguese() || isDutch()) {
				animalsTitleShapes = new Integer[] {
						image("lt1_anm10"),
						image("lt1_anm4"),
						image("lt1_anm2"),
						image("lt1_anm8"),
						image("lt1_anm14"),
						image("lt1_anm18"),
						image("lt1_anm24"),
						image("lt1_anm6"),
						image("lt1_anm16"),
						image("lt1_anm12"),
						image("lt1_anm22"),
						image("lt1_anm28"),
						image("lt1_anm30"),
						image("lt1_anm32"),
						image("lt1_anm34"),
						image("lt1_anm36")
				};
			} else {
				animalsTitleShapes = new Integer[] {
						image("lt1_anm10"),
						image("lt1_anm4"),
						image("lt1_anm8"),
						image("lt1_anm6"),
						image("lt1_anm16"),
						image("lt1_anm12"),
						image("lt1_anm22"),
						image("lt1_anm28"),
						image("lt1_anm30"),
						image("lt1_anm32"),
						image("lt1_anm34"),
						image("lt1_anm36")
				};
			}

			// Odd se ids; ten entries, so each load leaves one out.
			Integer shape_animal_water_45 = image("se_15");
			Integer shape_animal_water_46 = image("se_1");
			Integer shape_animal_water_47 = image("se_5");
			Integer shape_animal_water_48 = image("se_7");
			Integer shape_animal_water_49 = image("se_9");
			Integer shape_animal_water_50 = image("se_11");
			Integer shape_animal_water_51 = image("se_13");
			Integer shape_animal_water_52 = image("se_17");
			Integer shape_animal_water_53 = image("se_3");
			Integer shape_animal_water_54 = image("se_19");

			Integer[] animalsWaterShapes = new Integer[] {
					shape_animal_water_45,
					shape_animal_water_46,
					shape_animal_water_47,
					shape_animal_water_48,
					shape_animal_water_49,
					shape_animal_water_50,
					shape_animal_water_51,
					shape_animal_water_52,
					shape_animal_water_53,
					shape_animal_water_54
			};

			// Odd anm ids; twelve entries, nine shown.
			Integer shape_animal_home_55 = image("anm1");
			Integer shape_animal_home_56 = image("anm3");
			Integer shape_animal_home_57 = image("anm15");
			Integer shape_animal_home_58 = image("anm13");
			Integer shape_animal_home_59 = image("anm17");
			Integer shape_animal_home_60 = image("anm9");
			Integer shape_animal_home_61 = image("anm5");
			Integer shape_animal_home_62 = image("anm11");
			Integer shape_animal_home_63 = image("anm21");
			Integer shape_animal_home_64 = image("anm23");
			Integer shape_animal_home_65 = image("anm27");
			Integer shape_animal_home_66 = image("anm29");

			Integer[] animalsHomeShapes = new Integer[] {
					shape_animal_home_55,
					shape_animal_home_56,
					shape_animal_home_57,
					shape_animal_home_58,
					shape_animal_home_59,
					shape_animal_home_60,
					shape_animal_home_61,
					shape_animal_home_62,
					shape_animal_home_63,
					shape_animal_home_64,
					shape_animal_home_65,
					shape_animal_home_66
			};

			// The drag ids of the mouth result pairs.
			Integer shape_animal_mouth_67 = image("amm_1");
			Integer shape_animal_mouth_68 = image("amm_4");
			Integer shape_animal_mouth_69 = image("amm_7");
			Integer shape_animal_mouth_70 = image("amm_10");
			Integer shape_animal_mouth_71 = image("amm_13");
			Integer shape_animal_mouth_72 = image("amm_16");
			Integer shape_animal_mouth_73 = image("amm_19");
			Integer shape_animal_mouth_74 = image("amm_22");
			Integer shape_animal_mouth_75 = image("amm_25");
			Integer shape_animal_mouth_76 = image("amm_28");
			Integer shape_animal_mouth_77 = image("amm_31");
			Integer shape_animal_mouth_78 = image("amm_34");

			Integer[] animalsShowMouthShapes = new Integer[] {
					shape_animal_mouth_67,
					shape_animal_mouth_68,
					shape_animal_mouth_69,
					shape_animal_mouth_70,
					shape_animal_mouth_71,
					shape_animal_mouth_72,
					shape_animal_mouth_73,
					shape_animal_mouth_74,
					shape_animal_mouth_75,
					shape_animal_mouth_76,
					shape_animal_mouth_77,
					shape_animal_mouth_78
			};

			// Odd fnk ids, ten of them.
			Integer shape_funny_animals_79 = image("fnk_3");
			Integer shape_funny_animals_80 = image("fnk_5");
			Integer shape_funny_animals_81 = image("fnk_7");
			Integer shape_funny_animals_82 = image("fnk_9");
			Integer shape_funny_animals_83 = image("fnk_11");
			Integer shape_funny_animals_84 = image("fnk_13");
			Integer shape_funny_animals_85 = image("fnk_15");
			Integer shape_funny_animals_86 = image("fnk_17");
			Integer shape_funny_animals_87 = image("fnk_21");
			Integer shape_funny_animals_88 = image("fnk_23");

			Integer[] funnyAnimalsShapes = new Integer[] {
					shape_funny_animals_79,
					shape_funny_animals_80,
					shape_funny_animals_81,
					shape_funny_animals_82,
					shape_funny_animals_83,
					shape_funny_animals_84,
					shape_funny_animals_85,
					shape_funny_animals_86,
					shape_funny_animals_87,
					shape_funny_animals_88
			};

			// Odd br ids that carry sounds in their pairs.
			Integer shape_birds_89 = image("br_1");
			Integer shape_birds_90 = image("br_3");
			Integer shape_birds_91 = image("br_5");
			Integer shape_birds_92 = image("br_7");
			Integer shape_birds_93 = image("br_11");
			Integer shape_birds_94 = image("br_13");
			Integer shape_birds_95 = image("br_15");
			Integer shape_birds_96 = image("br_23");
			Integer shape_birds_97 = image("br_27");

			Integer[] birdsShapes = new Integer[] {
					shape_birds_89,
					shape_birds_90,
					shape_birds_91,
					shape_birds_92,
					shape_birds_93,
					shape_birds_94,
					shape_birds_95,
					shape_birds_96,
					shape_birds_97
			};

			// Odd in ids.
			Integer shape_insects_98 = image("in_5");
			Integer shape_insects_99 = image("in_1");
			Integer shape_insects_100 = image("in_3");
			Integer shape_insects_101 = image("in_9");
			Integer shape_insects_102 = image("in_7");
			Integer shape_insects_103 = image("in_11");
			Integer shape_insects_104 = image("in_13");
			Integer shape_insects_105 = image("in_15");
			Integer shape_insects_106 = image("in_17");

			Integer[] insectsShapes = new Integer[] {
					shape_insects_98,
					shape_insects_99,
					shape_insects_100,
					shape_insects_101,
					shape_insects_102,
					shape_insects_103,
					shape_insects_104,
					shape_insects_105,
					shape_insects_106
			};

			// Odd mn ids.
			Integer shape_monkeys_107 = image("mn_13");
			Integer shape_monkeys_108 = image("mn_15");
			Integer shape_monkeys_109 = image("mn_9");
			Integer shape_monkeys_110 = image("mn_7");
			Integer shape_monkeys_111 = image("mn_11");
			Integer shape_monkeys_112 = image("mn_17");
			Integer shape_monkeys_113 = image("mn_19");
			Integer shape_monkeys_114 = image("mn_21");
			Integer shape_monkeys_115 = image("mn_23");

			Integer[] monkeysShapes = new Integer[] {
					shape_monkeys_107,
					shape_monkeys_108,
					shape_monkeys_109,
					shape_monkeys_110,
					shape_monkeys_111,
					shape_monkeys_112,
					shape_monkeys_113,
					shape_monkeys_114,
					shape_monkeys_115
			};

			// Odd pn ids.
			Integer shape_penguins_116 = image("pn7");
			Integer shape_penguins_117 = image("pn3");
			Integer shape_penguins_118 = image("pn1");
			Integer shape_penguins_119 = image("pn5");
			Integer shape_penguins_120 = image("pn9");
			Integer shape_penguins_121 = image("pn11");
			Integer shape_penguins_122 = image("pn13");
			Integer shape_penguins_123 = image("pn15");
			Integer shape_penguins_124 = image("pn17");

			Integer[] penguinsShapes = new Integer[] {
					shape_penguins_116,
					shape_penguins_117,
					shape_penguins_118,
					shape_penguins_119,
					shape_penguins_120,
					shape_penguins_121,
					shape_penguins_122,
					shape_penguins_123,
					shape_penguins_124
			};

			// Animal sets at their slots, with feedback 0 and their icons.
			createQuestion(1, 1, "birds", birdsShapes, 0, image("funny_birds_o"));
			createQuestion(1, 2, "animal-faces", animalsFaceShapes, 0,
					image("animal_face_o"));
			createQuestion(1, 3, "animal-home", animalsHomeShapes, 0,
					image("animals_at_home_o"));
			createQuestion(1, 4, "animal-similarity", animalsTitleShapes, 0,
					image("where_is_me_o"));
			createQuestion(1, 5, "animal-name", animalsNamesShapes, 0,
					image("my_name_is_o"));
			createQuestion(1, 6, "fun-kid", funnyAnimalsShapes, 0,
					image("funny_animals_o"));
			createQuestion(1, 9, "animal-food", animalsFoodShapes, 0,
					image("animals_eat_o"));
			// The sea question also stores an opening sound, which loadQuestion plays when it
			// opens.
			createQuestionWithOpeningSound(1, 8, "see_animals", animalsWaterShapes, 0,
					image("sea_wonders_o"), R.raw.lake_waves_lapping_gentle_beach);
			createQuestion(2, 9, "animal-mouth", animalsShowMouthShapes, 0, image("find_my_mouth_o"));
			createQuestion(1, 10, "insects", insectsShapes, 0, image("small_insects_o"));
			createQuestion(1, 11, "monkey", monkeysShapes, 0, image("crazy_monkey_o"));
			createQuestion(1, 12, "penguin", penguinsShapes, 0, image("the_penguin_o"));
		}

		// Basic-skills sets.
		if(MultiLevelsLessonData.s_currentSectionType == ApplicationController.TSectionType.BASIC_SKILLS) {
			// Even cc ids, the drag side of the drop-first colour-and-shape pairs.
			Integer shape_clock_round_27 = image("cc6");
			Integer shape_clock_round_28 = image("cc2");
			Integer shape_clock_round_29 = image("cc4");
			Integer shape_clock_round_30 = image("cc8");
			Integer shape_clock_round_31 = image("cc10");
			Integer shape_clock_round_32 = image("cc12");
			Integer shape_clock_round_33 = image("cc14");
			Integer shape_clock_round_34 = image("cc16");
			Integer shape_clock_round_35 = image("cc18");

			Integer[] clockRoundShapes = new Integer[] {
					shape_clock_round_27,
					shape_clock_round_28,
					shape_clock_round_29,
					shape_clock_round_30,
					shape_clock_round_31,
					shape_clock_round_32,
					shape_clock_round_33,
					shape_clock_round_34,
					shape_clock_round_35
			};

			// The size cards, which map to themselves.
			Integer shape_big_small_36 = image("bms_10");
			Integer shape_big_small_37 = image("bms_11");
			Integer shape_big_small_38 = image("bms_12");
			Integer shape_big_small_39 = image("bms_13");
			Integer shape_big_small_40 = image("bms_14");
			Integer shape_big_small_41 = image("bms_15");
			Integer shape_big_small_42 = image("bms_16");
			Integer shape_big_small_43 = image("bms_17");
			Integer shape_big_small_44 = image("bms_18");

			Integer[] bigSmallShapes = new Integer[] {
					shape_big_small_36,
					shape_big_small_37,
					shape_big_small_38,
					shape_big_small_39,
					shape_big_small_40,
					shape_big_small_41,
					shape_big_small_42,
					shape_big_small_43,
					shape_big_small_44
			};

			// Odd bab ids; fifteen entries, nine shown each load.
			Integer shape_baby_animals_45 = image("bab_5");
			Integer shape_baby_animals_46 = image("bab_3");
			Integer shape_baby_animals_47 = image("bab_1");
			Integer shape_baby_animals_48 = image("bab_7");
			Integer shape_baby_animals_49 = image("bab_9");
			Integer shape_baby_animals_50 = image("bab_13");
			Integer shape_baby_animals_51 = image("bab_15");
			Integer shape_baby_animals_52 = image("bab_17");
			Integer shape_baby_animals_53 = image("bab_19");
			Integer shape_baby_animals_54 = image("bab_21");
			Integer shape_baby_animals_55 = image("bab_23");
			Integer shape_baby_animals_56 = image("bab_25");
			Integer shape_baby_animals_57 = image("bab_27");
			Integer shape_baby_animals_58 = image("bab_29");
			Integer shape_baby_animals_59 = image("bab_31");

			Integer[] babyAnimalsShapes = new Integer[] {
					shape_baby_animals_45,
					shape_baby_animals_46,
					shape_baby_animals_47,
					shape_baby_animals_48,
					shape_baby_animals_49,
					shape_baby_animals_50,
					shape_baby_animals_51,
					shape_baby_animals_52,
					shape_baby_animals_53,
					shape_baby_animals_54,
					shape_baby_animals_55,
					shape_baby_animals_56,
					shape_baby_animals_57,
					shape_baby_animals_58,
					shape_baby_animals_59
			};

			// Even lt2_tl ids, the drag side.
			Integer shape_work_tools_60 = image("lt2_tl2");
			Integer shape_work_tools_61 = image("lt2_tl4");
			Integer shape_work_tools_62 = image("lt2_tl6");
			Integer shape_work_tools_63 = image("lt2_tl8");
			Integer shape_work_tools_64 = image("lt2_tl10");
			Integer shape_work_tools_65 = image("lt2_tl12");
			Integer shape_work_tools_66 = image("lt2_tl14");
			Integer shape_work_tools_67 = image("lt2_tl16");
			Integer shape_work_tools_68 = image("lt2_tl18");

			Integer[] workToolsShapes = new Integer[] {
					shape_work_tools_60,
					shape_work_tools_61,
					shape_work_tools_62,
					shape_work_tools_63,
					shape_work_tools_64,
					shape_work_tools_65,
					shape_work_tools_66,
					shape_work_tools_67,
					shape_work_tools_68
			};

			// Odd kt ids that are paired; ten entries.
			Integer shape_electricity_tools_69 = image("kt_25");
			Integer shape_electricity_tools_70 = image("kt_5");
			Integer shape_electricity_tools_71 = image("kt_3");
			Integer shape_electricity_tools_72 = image("kt_13");
			Integer shape_electricity_tools_73 = image("kt_7");
			Integer shape_electricity_tools_74 = image("kt_9");
			Integer shape_electricity_tools_75 = image("kt_11");
			Integer shape_electricity_tools_76 = image("kt_19");
			Integer shape_electricity_tools_77 = image("kt_21");
			Integer shape_electricity_tools_78 = image("kt_23");

			Integer[] electricityToolsShapes = new Integer[] {
					shape_electricity_tools_69,
					shape_electricity_tools_70,
					shape_electricity_tools_71,
					shape_electricity_tools_72,
					shape_electricity_tools_73,
					shape_electricity_tools_74,
					shape_electricity_tools_75,
					shape_electricity_tools_76,
					shape_electricity_tools_77,
					shape_electricity_tools_78
			};

			// Family questions keep a list of families instead of a flat list. The ArrayList
			// overload of createQuestion picks one member from each family when the question is
			// built.
			ArrayList<Integer[]> familiesShapes1 = new ArrayList<Integer[]>();
			familiesShapes1.add(new Integer[] {
					image("abc1"),
					image("abc2"),
					image("abc3"),
					image("abc4")
			});
			familiesShapes1.add(new Integer[] {
					image("bl1"),
					image("bl2"),
					image("bl3"),
					image("bl4")
			});
			familiesShapes1.add(new Integer[] {
					image("by1"),
					image("by2"),
					image("by3"),
					image("by4")
			});
			familiesShapes1.add(new Integer[] {
					image("cl1"),
					image("cl2"),
					image("cl4")
			});
			familiesShapes1.add(new Integer[] {
					image("el1"),
					image("el2"),
					image("el3"),
					image("el4")
			});
			familiesShapes1.add(new Integer[] {
					image("fd1"),
					image("fd2"),
					image("fd3"),
					image("fd4")
			});
			familiesShapes1.add(new Integer[] {
					image("fr1"),
					image("fr2"),
					image("fr3"),
					image("fr4")
			});
			familiesShapes1.add(new Integer[] {
					image("ins1"),
					image("ins2"),
					image("ins3"),
					image("ins4")
			});
			familiesShapes1.add(new Integer[] {
					image("sch1"),
					image("sch2"),
					image("sch4")
			});

			// The first family here holds only ic1, so that card is always chosen.
			ArrayList<Integer[]> familiesShapes2 = new ArrayList<Integer[]>();
			familiesShapes2.add(new Integer[] {
					image("ic1")
			});
			familiesShapes2.add(new Integer[] {
					image("jn1"),
					image("jn2"),
					image("jn3"),
					image("jn4")
			});
			familiesShapes2.add(new Integer[] {
					image("kt1"),
					image("kt2"),
					image("kt3"),
					image("kt4")
			});
			familiesShapes2.add(new Integer[] {
					image("mu1"),
					image("mu2"),
					image("mu3")
			});
			familiesShapes2.add(new Integer[] {
					image("nm1"),
					image("nm2"),
					image("nm3"),
					image("nm4")
			});
			familiesShapes2.add(new Integer[] {
					image("pg1"),
					image("pg2"),
					image("pg3"),
					image("pg4")
			});
			familiesShapes2.add(new Integer[] {
					image("se2"),
					image("se3"),
					image("se4")
			});
			familiesShapes2.add(new Integer[] {
					image("tr1"),
					image("tr2"),
					image("tr3"),
					image("tr4")
			});
			familiesShapes2.add(new Integer[] {
					image("wt1"),
					image("wt2"),
					image("wt3"),
					image("wt4")
			});

			// Fruit sets by language, built from the even fr ids that the fruit branches pair.
			Integer[] fruitsShapes;
			if (isRussian()) {
				fruitsShapes = new Integer[] {
						image("fr_2"),
						image("fr_4"),
						image("fr_6"),
						image("fr_8"),
						image("fr_10"),
						image("fr_14"),
						image("fr_16"),
						image("fr_18"),
						image("fr_20"),
						image("fr_28")
				};
			} else if (isGerman() || isSpanish() || isFrench() || isItalian()) {
				fruitsShapes = new Integer[] {
						image("fr_2"),
						image("fr_4"),
						image("fr_6"),
						image("fr_8"),
						image("fr_10"),
						image("fr_12"),
						image("fr_14"),
						image("fr_16"),
						image("fr_18"),
						image("fr_20"),
						image("fr_28")
				};
			} else {
				fruitsShapes = new Integer[] {
						image("fr_6"),
						image("fr_8"),
						image("fr_10"),
						image("fr_12"),
						image("fr_14"),
						image("fr_16"),
						image("fr_18"),
						image("fr_20"),
						image("fr_28")
				};
			}

			// Odd ros ids; twelve entries, nine shown.
			Integer shape_roses_105 = image("ros_7");
			Integer shape_roses_106 = image("ros_3");
			Integer shape_roses_107 = image("ros_1");
			Integer shape_roses_108 = image("ros_5");
			Integer shape_roses_109 = image("ros_9");
			Integer shape_roses_110 = image("ros_11");
			Integer shape_roses_111 = image("ros_13");
			Integer shape_roses_112 = image("ros_15");
			Integer shape_roses_113 = image("ros_17");
			Integer shape_roses_114 = image("ros_19");
			Integer shape_roses_115 = image("ros_21");
			Integer shape_roses_116 = image("ros_23");

			Integer[] rosesShapes = new Integer[] {
					shape_roses_105, shape_roses_106, shape_roses_107,
					shape_roses_108, shape_roses_109, shape_roses_110,
					shape_roses_111, shape_roses_112, shape_roses_113,
					shape_roses_114, shape_roses_115, shape_roses_116
			};

			// Odd prt ids that have pairs.
			Integer[] sportsShapes = new Integer[] {
					image("prt_1"),
					image("prt_3"),
					image("prt_7"),
					image("prt_9"),
					image("prt_11"),
					image("prt_13"),
					image("prt_15"),
					image("prt_19"),
					image("prt_21"),
					image("prt_23"),
					image("prt_25"),
					image("prt_27")
			};

			// Even pr ids, the drag side of the drop-first profession pairs.
			Integer[] jobsShapes = new Integer[] {
					image("pr_2"),
					image("pr_4"),
					image("pr_6"),
					image("pr_8"),
					image("pr_10"),
					image("pr_12"),
					image("pr_14"),
					image("pr_16"),
					image("pr_18")
			};

			// Basic sets at their slots; families1 and families2 use the family overload.
			createQuestion(1, 12, "sizes", bigSmallShapes, 0, image("sizes_o"));
			createQuestion(1, 5, "baby", babyAnimalsShapes, 0, image("baby_o"));
			createQuestion(1, 6, "families1", familiesShapes1, 0, image("families_1_o"));
			createQuestion(2, 3, "families2", familiesShapes2, 0, image("families_2_o"));
			createQuestion(1, 3, "triangle", clockRoundShapes, 0, image("colors_shapes_o"));
			createQuestion(1, 9, "friuts", fruitsShapes, 0, image("fresh_fruits_o"));
			createQuestion(2, 1, "electricity", electricityToolsShapes, 0, image("elec_devices_o"));
			createQuestion(1, 8, "texture", umShapes, 0,
					image("colored_umb_o"));
			createQuestion(2, 5, "tools", workToolsShapes, 0, image("work_tools_o"));
			createQuestion(1, 10, "roses-no-color", rosesShapes, 0, image("spring_flowers_o"));
			createQuestion(1, 11, "sports", sportsShapes, 0, image("sport_o"));
			createQuestion(1, 4, "professionals", jobsShapes, 0, image("occupations_o"));

		}

		// Advanced sets.
		if(MultiLevelsLessonData.s_currentSectionType == ApplicationController.TSectionType.ADVANCED_SKILLS) {
			// Middle ap ids, the drag side of the drop-first result pairs.
			Integer shape_missing_parts_125 = image("ap_14");
			Integer shape_missing_parts_126 = image("ap_2");
			Integer shape_missing_parts_127 = image("ap_5");
			Integer shape_missing_parts_128 = image("ap_8");
			Integer shape_missing_parts_129 = image("ap_11");
			Integer shape_missing_parts_130 = image("ap_17");
			Integer shape_missing_parts_131 = image("ap_20");
			Integer shape_missing_parts_132 = image("ap_29");
			Integer shape_missing_parts_133 = image("ap_26");
			Integer shape_missing_parts_134 = image("ap_32");
			Integer shape_missing_parts_135 = image("ap_35");
			Integer[] missingPartShapes = new Integer[] {
					shape_missing_parts_125, shape_missing_parts_126, shape_missing_parts_127,
					shape_missing_parts_128, shape_missing_parts_129, shape_missing_parts_130,
					shape_missing_parts_131, shape_missing_parts_132, shape_missing_parts_133,
					shape_missing_parts_134, shape_missing_parts_135
			};

			// Even rs ids, thirteen entries.
			Integer shape_roses_coloring_136 = image("rs_16");
			Integer shape_roses_coloring_137 = image("rs_2");
			Integer shape_roses_coloring_138 = image("rs_4");
			Integer shape_roses_coloring_139 = image("rs_6");
			Integer shape_roses_coloring_140 = image("rs_8");
			Integer shape_roses_coloring_141 = image("rs_10");
			Integer shape_roses_coloring_142 = image("rs_12");
			Integer shape_roses_coloring_143 = image("rs_14");
			Integer shape_roses_coloring_144 = image("rs_18");
			Integer shape_roses_coloring_145 = image("rs_20");
			Integer shape_roses_coloring_146 = image("rs_22");
			Integer shape_roses_coloring_147 = image("rs_24");
			Integer shape_roses_coloring_148 = image("rs_26");
			Integer[] rosesColoringShapes = new Integer[] {
					shape_roses_coloring_136, shape_roses_coloring_137, shape_roses_coloring_138,
					shape_roses_coloring_139, shape_roses_coloring_140, shape_roses_coloring_141,
					shape_roses_coloring_142, shape_roses_coloring_143, shape_roses_coloring_144,
					shape_roses_coloring_145, shape_roses_coloring_146, shape_roses_coloring_147,
					shape_roses_coloring_148
			};

			// Even lt3_dr ids.
			Integer[] directionsShapes = new Integer[] {
					image("lt3_dr16"),
					image("lt3_dr2"),
					image("lt3_dr4"),
					image("lt3_dr6"),
					image("lt3_dr8"),
					image("lt3_dr10"),
					image("lt3_dr12"),
					image("lt3_dr14"),
					image("lt3_dr18")
			};

			// Even rl ids that have pairs.
			Integer[] relationShapes = new Integer[] {
					image("rl_2"),
					image("rl_4"),
					image("rl_6"),
					image("rl_14"),
					image("rl_16"),
					image("rl_18"),
					image("rl_20"),
					image("rl_24"),
					image("rl_26"),
					image("rl_28"),
					image("rl_30")
			};

			// Odd opp ids.
			Integer shape_opposites_161 = image("opp_1");
			Integer shape_opposites_162 = image("opp_3");
			Integer shape_opposites_163 = image("opp_5");
			Integer shape_opposites_164 = image("opp_7");
			Integer shape_opposites_165 = image("opp_9");
			Integer shape_opposites_166 = image("opp_11");
			Integer shape_opposites_167 = image("opp_13");
			Integer shape_opposites_168 = image("opp_15");
			Integer shape_opposites_169 = image("opp_17");
			Integer[] oppositesShapes = new Integer[] {
					shape_opposites_161, shape_opposites_162, shape_opposites_163,
					shape_opposites_164, shape_opposites_165, shape_opposites_166,
					shape_opposites_167, shape_opposites_168, shape_opposites_169
			};

			// Even car ids.
			Integer shape_sides_170 = image("car_2");
			Integer shape_sides_171 = image("car_4");
			Integer shape_sides_172 = image("car_6");
			Integer shape_sides_173 = image("car_8");
			Integer shape_sides_174 = image("car_10");
			Integer shape_sides_175 = image("car_12");
			Integer shape_sides_176 = image("car_14");
			Integer shape_sides_177 = image("car_16");
			Integer shape_sides_178 = image("car_18");
			Integer shape_sides_179 = image("car_20");
			Integer shape_sides_180 = image("car_22");
			Integer shape_sides_181 = image("car_24");
			Integer shape_sides_182 = image("car_26");
			Integer[] sidesShapes = new Integer[] {
					shape_sides_170, shape_sides_171, shape_sides_172, shape_sides_173,
					shape_sides_174, shape_sides_175, shape_sides_176, shape_sides_177,
					shape_sides_178, shape_sides_179, shape_sides_180, shape_sides_181,
					shape_sides_182
			};

			// Even sp ids.
			Integer shape_spatial_concepts_1 = image("sp_2");
			Integer shape_spatial_concepts_2 = image("sp_4");
			Integer shape_spatial_concepts_3 = image("sp_6");
			Integer shape_spatial_concepts_4 = image("sp_8");
			Integer shape_spatial_concepts_5 = image("sp_10");
			Integer shape_spatial_concepts_6 = image("sp_12");
			Integer shape_spatial_concepts_7 = image("sp_14");
			Integer shape_spatial_concepts_8 = image("sp_16");
			Integer shape_spatial_concepts_9 = image("sp_18");
			Integer[] spatialShapes = new Integer[] {
					shape_spatial_concepts_1, shape_spatial_concepts_2, shape_spatial_concepts_3,
					shape_spatial_concepts_4, shape_spatial_concepts_5, shape_spatial_concepts_6,
					shape_spatial_concepts_7, shape_spatial_concepts_8, shape_spatial_concepts_9
			};

			// Odd gr ids, each sharing the girle result image.
			Integer shape_body_parts_183 = image("gr_1");
			Integer shape_body_parts_184 = image("gr_3");
			Integer shape_body_parts_185 = image("gr_5");
			Integer shape_body_parts_186 = image("gr_7");
			Integer shape_body_parts_187 = image("gr_9");
			Integer shape_body_parts_188 = image("gr_11");
			Integer shape_body_parts_189 = image("gr_13");
			Integer shape_body_parts_190 = image("gr_15");
			Integer shape_body_parts_191 = image("gr_17");
			Integer[] bodyPartsShapes = new Integer[] {
					shape_body_parts_183, shape_body_parts_184, shape_body_parts_185,
					shape_body_parts_186, shape_body_parts_187, shape_body_parts_188,
					shape_body_parts_189, shape_body_parts_190, shape_body_parts_191
			};

			// Odd emn ids.
			Integer shape_emotions_192 = image("emn_1");
			Integer shape_emotions_193 = image("emn_3");
			Integer shape_emotions_194 = image("emn_5");
			Integer shape_emotions_195 = image("emn_7");
			Integer shape_emotions_196 = image("emn_9");
			Integer shape_emotions_197 = image("emn_11");
			Integer shape_emotions_198 = image("emn_13");
			Integer shape_emotions_199 = image("emn_15");
			Integer shape_emotions_200 = image("emn_17");
			Integer shape_emotions_201 = image("emn_19");
			Integer shape_emotions_202 = image("emn_21");
			Integer shape_emotions_203 = image("emn_23");
			Integer[] emotionsShapes = new Integer[] {
					shape_emotions_192, shape_emotions_193, shape_emotions_194,
					shape_emotions_195, shape_emotions_196, shape_emotions_197,
					shape_emotions_198, shape_emotions_199, shape_emotions_200,
					shape_emotions_201, shape_emotions_202, shape_emotions_203
			};

			// Odd mix ids.
			Integer shape_color_mix_204 = image("mix_7");
			Integer shape_color_mix_205 = image("mix_3");
			Integer shape_color_mix_206 = image("mix_1");
			Integer shape_color_mix_207 = image("mix_5");
			Integer shape_color_mix_208 = image("mix_9");
			Integer shape_color_mix_209 = image("mix_11");
			Integer shape_color_mix_210 = image("mix_13");
			Integer shape_color_mix_211 = image("mix_15");
			Integer shape_color_mix_212 = image("mix_17");
			Integer[] colorMixShapes = new Integer[] {
					shape_color_mix_204, shape_color_mix_205, shape_color_mix_206,
					shape_color_mix_207, shape_color_mix_208, shape_color_mix_209,
					shape_color_mix_210, shape_color_mix_211, shape_color_mix_212
			};

			// Odd ht ids; fifteen entries.
			Integer shape_mushrooms_213 = image("ht_5");
			Integer shape_mushrooms_214 = image("ht_1");
			Integer shape_mushrooms_215 = image("ht_3");
			Integer shape_mushrooms_216 = image("ht_7");
			Integer shape_mushrooms_217 = image("ht_9");
			Integer shape_mushrooms_218 = image("ht_11");
			Integer shape_mushrooms_219 = image("ht_13");
			Integer shape_mushrooms_220 = image("ht_15");
			Integer shape_mushrooms_221 = image("ht_17");
			Integer shape_mushrooms_222 = image("ht_19");
			Integer shape_mushrooms_223 = image("ht_21");
			Integer shape_mushrooms_224 = image("ht_23");
			Integer shape_mushrooms_225 = image("ht_25");
			Integer shape_mushrooms_226 = image("ht_27");
			Integer shape_mushrooms_227 = image("ht_29");
			Integer[] mushroomsShapes = new Integer[] {
					shape_mushrooms_213, shape_mushrooms_214, shape_mushrooms_215,
					shape_mushrooms_216, shape_mushrooms_217, shape_mushrooms_218,
					shape_mushrooms_219, shape_mushrooms_220, shape_mushrooms_221,
					shape_mushrooms_222, shape_mushrooms_223, shape_mushrooms_224,
					shape_mushrooms_225, shape_mushrooms_226, shape_mushrooms_227
			};

			// Odd src ids; ten entries.
			Integer shape_sources_228 = image("src_7");
			Integer shape_sources_229 = image("src_1");
			Integer shape_sources_230 = image("src_5");
			Integer shape_sources_231 = image("src_9");
			Integer shape_sources_232 = image("src_11");
			Integer shape_sources_233 = image("src_13");
			Integer shape_sources_234 = image("src_15");
			Integer shape_sources_235 = image("src_17");
			Integer shape_sources_236 = image("src_19");
			Integer shape_sources_237 = image("src_21");
			Integer[] sourcesShapes = new Integer[] {
					shape_sources_228, shape_sources_229, shape_sources_230, shape_sources_231,
					shape_sources_232, shape_sources_233, shape_sources_234, shape_sources_235,
					shape_sources_236, shape_sources_237
			};

			// Advanced sets at their slots; the cars question also gets an opening sound.
			createQuestion(1, 1, "complete-missing", missingPartShapes, 0, image("all_parts_o"));
			createQuestion(1, 2, "relations", relationShapes, 0, image("relations_o"));
			createQuestion(1, 3, "sources", sourcesShapes, 0, image("extraction_o"));
			createQuestion(2, 2, "opposite", oppositesShapes, 0, image("opposites_o"));
			createQuestionWithOpeningSound(1, 6, "cars", sidesShapes, 0,
					image("sides_o"), R.raw.car_honk_01);
			createQuestion(1, 7, "body", bodyPartsShapes, 0, image("body_parts_o"));
			createQuestion(1, 8, "baloons", emotionsShapes, 0, image("emotions_o"));
			createQuestion(1, 9, "hat-texture", mushroomsShapes, 0, image("mushroom_o"));
			createQuestion(1, 10, "rose-colring", rosesColoringShapes, 0, image("flowers_o"));
			createQuestion(2, 4, "spatial", spatialShapes, 0, image("spatial_o"));
			createQuestion(2, 8, "color-mix", colorMixShapes, 0, image("mix_colors_o"));
			createQuestion(2, 10, "directions", directionsShapes, 0, image("directions_o"));
		}
	}

    /**
     * Plays an animation on one level icon and reports whether it did. An icon equal to image
     * sea_1 cycles through sea_1, sea_2 and sea_3, and one equal to bms_4 runs a scale animation
     * from 1.0 to 0.7. Any other icon, or a question whose icon view is not registered, returns
     * false and leaves the counters untouched.
     */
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
            ViewAnimationService.scaleAnimation(iconView, 1.0f, 0.7f, 1.0f, 0.7f, 1000, 1);
            playedAnimation = true;
        }

        // A played animation is counted and remembered as the last one, so the timer will not pick
        // it next. It also sets the next wait to s_minDelayBetweenAnimations times rand(1, 2).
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

    /**
     * ILesson callback that stores an icon view for a level and question; these views are what
     * playIconAnimation animates.
     */
    @Override
    public void setIconView(int level, int questionId, ImageView view) {
        m_questionIconView[level - 1][questionId - 1] = view;
    }


    /**
     * Cancels the current timer before making a new one, so calling this again never leaves two
     * timers running. The task runs at once and then every 100 ms.
     */
    private void startAnimationTask() {
        m_animationTaskTimer.cancel();
        m_animationTaskTimer = new Timer();
        m_animationTaskTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Nothing is requested while the lesson is inactive or after the play limit is
                // passed.
                if (m_data.m_applicationIsActive == false || m_playedAnimationCounter > s_maxAnimatioPlays)
                    return;

                // Random level and question, both 1-based like the tables.
                int level = m_data.m_randomService.rand(1, m_data.m_levelsNum);
                int question = m_data.m_randomService.rand(1, m_data.m_levelQuestionsNum);

                // A repeat of the last animated icon is skipped, and the next tick draws again.
                if (level == m_lastPlayedAnimationLevel && question == m_lastPlayedAnimationQuestion)
                    return;

                Date now = new Date();
                // Before the first play m_lastAnimationPlayTime is null, so no wait applies.
                if (m_lastAnimationPlayTime != null && now.getTime() - m_lastAnimationPlayTime.getTime() < m_delayToNextAnimation) {
                    return;
                }

                // The pick is stored in the fields before the message is sent, so the handler
                // reads this pick.
                m_playAnimationIconLevel = level;
                m_playAnimationIconQuestion = question;
                m_handler.obtainMessage(1).sendToTarget();
            }
        }, 0, 100);
    }

    /**
     * A question is locked only outside the full version and only when the application controller
     * marks it for purchase.
     */
    private boolean isLockedQuestion(int level, int questionId) {
        return !m_isFullVersion && m_data.m_applicationController.isQuestionForPurchase(getType(), level, questionId);
    }

    /**
     * Stores the feedback value, icon and card set at [level - 1][questionId - 1]; a later call
     * for the same slot replaces the earlier one.
     */
    private void createQuestion(int level, int questionId, String id, Integer[] answResIds, Integer feedbackResId, Integer questionIconResId) {
        m_questionFeedback[level - 1][questionId - 1] = feedbackResId;
        m_questionIcon[level - 1][questionId - 1] = questionIconResId;
        m_matchShapes[level - 1][questionId - 1] = new CMatchShapes(answResIds, id);
    }

    /**
     * Like createQuestion, but also stores an opening sound that loadQuestion plays when the
     * question starts.
     */
    private void createQuestionWithOpeningSound(int level, int questionId, String id, Integer[] answResIds, Integer feedbackResId
            , Integer questionIconResId, Integer startSoundResId) {
        createQuestion(level, questionId, id, answResIds, feedbackResId, questionIconResId);
        m_questionFeedback[level - 1][questionId - 1] = feedbackResId;
        m_questionIcon[level - 1][questionId - 1] = questionIconResId;
        m_matchShapes[level - 1][questionId - 1] = new CMatchShapes(answResIds, id);
        m_questionSound[level - 1][questionId - 1] = startSoundResId;
    }

    /**
     * Family form: wraps the families in CMultiOptionsMatchShapes, which draws one member of each
     * family right now.
     */
    private void createQuestion(int level, int questionId, String id, ArrayList<Integer[]> answersSources,
                                int feedbackResId, int questionIconResId) {
        m_questionFeedback[level - 1][questionId - 1] = feedbackResId;
        m_questionIcon[level - 1][questionId - 1] = questionIconResId;
        m_matchShapes[level - 1][questionId - 1] = new CMultiOptionsMatchShapes(answersSources, id);
    }

    /**
     * Shows the levels page on the match layout through the lesson data with the questions
     * background; the numeric and boolean arguments are passed through unchanged.
     */
    @Override
    public void loadLevelsPage(int currentLevel, boolean fadingLevelImage) {

        RelativeLayout textBgLayout = (RelativeLayout) findViewById(R.id.match_layout);
        m_data.loadLevelsPage(textBgLayout, image("questions_bg"), 2, 4, 3, currentLevel, fadingLevelImage, false);
    }

    /**
     * Leaving a question clears its start time and stops the timer before the levels page opens at
     * the same level.
     */
    @Override
    public void handleExitQuestion(int level) {
        m_currentQuestionStartTime = null;
        m_data.endTimer();
        loadLevelsPage(level, false);
    }

    /**
     * Returns null for a slot that no create call filled.
     */
    @Override
    public Integer getQuestionIcon(int level, int questionId) {

        return m_questionIcon[level - 1][questionId - 1];
    }

    /**
     * Returns false while an earlier tap is still being handled, and otherwise takes the flag.
     * Every path through onItemClick that takes it clears it again, the wrong-tap path only after
     * the error sound.
     */
    private boolean startSelection() {
        // a previous click is still being handled
        if (m_clickIsStillHandled) {
            return false;
        }

        m_clickIsStillHandled = true;
        return true;
    }

    /**
     * Releases the tap guard.
     */
    private void endSelection() {
        m_clickIsStillHandled = false;
    }

    /**
     * Tap-to-match: a tap on a grid card tries to match the stack's top card without dragging. It
     * stops early when the stack is empty, another tap is in progress, the grid card no longer
     * accepts drops or the top card cannot be dragged.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int matchPosition, long id) {
        // not ready for user action
        if (m_currentQuestionDragLayout.getChildCount() == 0)
            return;

        // validate click
        if (!startSelection())
            return;

        // Will hold the stack's top card, the last child of the frame.
        DragableImageView itemToMatch = null;

        // the last child of the drag layout is the item to be matched
        int itemToMatchPosition = m_currentQuestionDragLayout.getChildCount() - 1;
        itemToMatch = (DragableImageView) m_currentQuestionDragLayout.getChildAt(itemToMatchPosition);

        final DragableImageView clickedView = ((DragableImageView) v);
        // m_acceptDrop false marks a grid card that is already matched; m_enableDrag false on the
        // last child means it is not the active card.
        if (!clickedView.m_acceptDrop || !itemToMatch.m_enableDrag) {
            endSelection();
            return;
        }

        // A drag is started on the top card before the drop is completed; cancelDrag at the end of
        // the method ends it on both paths.
        startDrag(itemToMatch);

        // Correct when the top card's drop id equals the tapped card's view id.
        boolean correctPair = itemToMatch.getDropId() == clickedView.getId();
        if (correctPair) {

            // The grid position is saved as the tag, and the card stops accepting drops before the
            // drop completes, so a second tap on it fails the check above.
            clickedView.setTag(matchPosition);
            clickedView.m_acceptDrop = false;
            itemToMatch.onDropCompleted(clickedView, true);
            endSelection();
        }
        else {
            // Wrong pick: the card shows the incorrect background for one second.
            clickedView.setBackgroundResource(R.drawable.incorrect_answer_bg);
            // This handler belongs to the thread running the click, and both tasks below run on
            // it.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // restore to clean state
                    Integer background = clickedView.m_acceptDrop ? R.drawable.card_white_4 : m_dragController.getDropBackgroundImageId();
                    // Gives back white to a card that is still open, or the controller's drop
                    // background, card_red_4 from onCreate, to one that is already matched.
                    clickedView.setBackgroundResource(background);
                }
            }, 1000);

            // The beep runs as a posted task after this method returns. If a player comes back,
            // the tap guard stays taken until playback completes and the player is released;
            // otherwise it is cleared at once.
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

        // Ends the drag started above, for both correct and wrong taps.
        m_dragController.cancelDrag();
    }

    /**
     * Adds the gifts button at the top right of a page, sized from the header. With a 192 px
     * header and a 40 px margin it is 153 px tall and 12 px in from the top and right, so x = 1080
     * - 153 - 12 = 915. A tap plays the exit click and opens the surprise page with no button
     * listeners.
     */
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

    /**
     * Closes this activity.
     */
    @Override
    public void exit() {
        finish();
    }

    /**
     * When time runs out, the same question is loaded again.
     */
    @Override
    public void handleTimeOut() {
        m_playStartLevelSound = false;
        loadQuestion(m_data.m_currentLevel, m_data.m_currentQuestionNumber);
    }

    /**
     * Null when no question is running.
     */
    @Override
    public Date getLastQuestionStartTime() {
        return m_currentQuestionStartTime;
    }

    /**
     * Static, so the section can be set without an instance. It keeps the lesson data's section
     * type and s_lessonIndex in step, and any other enum value falls back to index 0, the ABC_MATH
     * gift prefixes.
     */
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

    /**
     * Sticker count passed to StickersPageData, together with the prefix below.
     */
    private int getGiftsNumber() {
        return 28;
    }

    /**
     * Name prefix of the sticker images on the stickers page.
     */
    protected String getGiftPrefix() {
        return "un_sti_";
    }

    /**
     * The activity itself is the context the lesson helpers receive.
     */
    @Override
    public Activity getContext() {
        return this;
    }

    /**
     * Returning false leaves long presses unconsumed; drags start from onTouch instead.
     */
    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    /**
     * Complexity plays no part in this lesson: the setter ignores its value.
     */
    @Override
    public void setComplexityLevel(int complexityLevel) {

    }

    /**
     * Always 0, whatever was set.
     */
    @Override
    public int getComplexityLevel() {
        return 0;
    }

    /**
     * The purchase goes through the application controller with this activity.
     */
    @Override
    public void purchaseFullVersion() {
        m_data.m_applicationController.purchaseFullVersion(this);
    }

    /**
     * Results from activities started here are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Card clicks arrive here and do nothing; matching happens through drags and onItemClick.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Always reports that the lesson is not exiting.
     */
    @Override
    public boolean isExiting() {
        return false;
    }

    /**
     * Always reports that a question is not new.
     */
    @Override
    public boolean isNewQuestion(int level, int questionId) {
        return false;
    }
}
