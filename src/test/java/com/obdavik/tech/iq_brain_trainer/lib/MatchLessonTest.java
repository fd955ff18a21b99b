/*
 * Drives the match lesson under Robolectric the way a child would play it. Static helpers click
 * from the main menu into a section, open a question, and then move pictures from the top of the
 * stack onto grid cells, either by tapping or by dragging with touch events. After each step they
 * advance the main looper's clock so that delayed feedback runs. The tests then read the results
 * from views, from the sounds collected in GameHost's s_sounds, from the stars
 * ApplicationController stored, and from the lesson's private m_data, read by reflection. Each
 * test's steps depend on one another and must run in order: a question has to be open before tap,
 * drag or solve, and top and cell need at least one picture left in the stack.
 */
package com.obdavik.tech.iq_brain_trainer.lib;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static com.obdavik.tech.iq_brain_trainer.lib.GameHost.find;
import static com.obdavik.tech.iq_brain_trainer.lib.GameHost.resId;
import static com.obdavik.tech.iq_brain_trainer.lib.GameHost.s_sounds;
import static com.obdavik.tech.iq_brain_trainer.lib.GameHost.sound;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import androidx.test.platform.app.InstrumentationRegistry;

import com.obdavik.tech.general.utils.LanguageService;
import com.obdavik.tech.utils.ApplicationController;
import com.obdavik.tech.utils.ApplicationController.TSectionType;
import com.obdavik.tech.utils.DragableImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

// A section as a child plays it: from the sections page to its levels page, its questions, feedback and end.
@RunWith(RobolectricTestRunner.class)
public class MatchLessonTest
{
    /**
     * Advances the paused main looper's clock by the given time and runs every task that falls due
     * in that span, so posted and delayed steps finish before the next assertion.
     */
    static void idle(long millis)
    {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // play, then the section's icon (1: animals world)
    static MatchLesson openSection(IQBrainTrainer menu, int section) throws Exception
    {
        menu.findViewById(11).performClick();
        idle(1000);
        menu.findViewById(section).performClick();
        // The section click only starts an activity, so the lesson is reached through
        // GameHost.follow with a one-second duration. The cast assumes the section started a
        // MatchLesson.
        MatchLesson lesson = (MatchLesson) GameHost.follow(menu, Duration.ofSeconds(1));
        idle(1000);
        return lesson;
    }

    static void openQuestion(MatchLesson lesson, int level, int question)
    {
        // Question icons on the levels page use the id level * 100 + question, so level 1 question
        // 1 is 101 and level 2 question 12 is 212.
        lesson.findViewById(level * 100 + question).performClick();
        idle(1000);
    }

    static void click(View root, int drawable)
    {
        // Clicks the view that find returns for this drawable under root, then lets a second pass.
        find(root, drawable).performClick();
        idle(1000);
    }

    static ViewGroup stack(MatchLesson lesson)
    {
        // The stack of pictures still to place is the first child of the view with id 32. Its
        // child count is the number of pictures left, which is nine at the start of a question.
        return (ViewGroup) ((ViewGroup) lesson.findViewById(32)).getChildAt(0);
    }

    static DragableImageView top(MatchLesson lesson)
    {
        ViewGroup stack = stack(lesson);
        // The last child is drawn above the others, so it is the picture on top. With an empty
        // stack the index is -1, and getChildAt returns null.
        return (DragableImageView) stack.getChildAt(stack.getChildCount() - 1);
    }

    // the open cell that matches the top picture, or an open one that doesn't
    static DragableImageView cell(MatchLesson lesson, boolean right)
    {
        GridView grid = lesson.findViewById(34);
        for (int i = 0; i < grid.getChildCount(); i++)
        {
            DragableImageView cell = (DragableImageView) grid.getChildAt(i);
            // A cell is chosen when it still accepts drops and when "its id equals the top
            // picture's drop id" has the same truth value as right. So right = true finds the
            // match, and right = false finds the first open cell that is not the match. If no cell
            // qualifies the method returns null.
            if (cell.m_acceptDrop && (cell.getId() == top(lesson).getDropId()) == right)
                return cell;
        }
        return null;
    }

    static void tap(MatchLesson lesson, boolean right)
    {
        GridView grid = lesson.findViewById(34);
        View cell = cell(lesson, right);
        // The tap goes through the grid's item-click path with the cell's index among the grid's
        // children. The two-second idle lets the feedback and the move to the next picture finish.
        grid.performItemClick(cell, grid.indexOfChild(cell), 0);
        idle(2000);
    }

    static MotionEvent touch(View view, int action)
    {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // The event sits at the centre of the view in screen coordinates. For example, a 100 by 80
        // view at (20, 40) gives (70, 80). Its down time is 0 and its event time is now.
        return MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
    }

    // a finger from the top picture to the cell
    static void drag(MatchLesson lesson, boolean right)
    {
        // Events go to the decor view so they pass through the window's normal dispatch, as a real
        // finger's would.
        View window = lesson.getWindow().getDecorView();
        // The target cell is looked up before any touch, while the top picture is still the one
        // being matched.
        View cell = cell(lesson, right);
        window.dispatchTouchEvent(touch(top(lesson), MotionEvent.ACTION_DOWN));
        window.dispatchTouchEvent(touch(cell, MotionEvent.ACTION_MOVE));
        window.dispatchTouchEvent(touch(cell, MotionEvent.ACTION_MOVE));
        window.dispatchTouchEvent(touch(cell, MotionEvent.ACTION_UP));
        idle(2000);
    }

    // taps the matches of the pictures left, after so many wrong taps
    static void solve(MatchLesson lesson, int wrongTaps)
    {
        // Wrong taps come first, each made against the same top picture. Then there is one right
        // tap per picture left, because each right tap removes one picture. The count is read
        // once, so 7 pictures left means 7 right taps.
        for (int i = 0; i < wrongTaps; i++)
            tap(lesson, false);
        for (int left = stack(lesson).getChildCount(); left > 0; left--)
            tap(lesson, true);
        idle(2000);
    }

    static int stars(MatchLesson lesson, int level, int question)
    {
        // Always reads the ANIMALS_WORLD section, whichever section the lesson shows. A question
        // that was never finished reads as -1, as the back-button test expects.
        return ApplicationController.instance(lesson).getQuestionStars(TSectionType.ANIMALS_WORLD, level, question);
    }

    static void swipe(View view, int dx)
    {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // The finger goes down at the view's centre and makes five moves 100 ms apart, each a
        // fifth of dx further. It lifts at 600 ms at centre + dx. With dx = -200 the moves are at
        // -40, -80, -120, -160 and -200.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++)
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x + dx * i / 5f, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, x + dx, y, 0));
        idle(1000);
    }

    static MultiLevelsLessonData data(MatchLesson lesson) throws Exception
    {
        // Reads the private m_data field by reflection. The tests read m_currentQuestionNumber,
        // m_timeOut and m_currentQuestionTimerImage from it.
        Field data = MatchLesson.class.getDeclaredField("m_data");
        data.setAccessible(true);
        return (MultiLevelsLessonData) data.get(lesson);
    }

    @Test
    public void aSectionIsPlayedFromItsLevelsPageThroughAQuestionToItsFeedbackPageAndOn() throws Exception
    {
        IQBrainTrainer menu = GameHost.startGame();
        MatchLesson lesson = openSection(menu, 1);
        LanguageService language = ApplicationController.instance(menu).m_languageService;

        // the levels page: the section's title, two levels of 12 closed questions, paged by a swipe
        assertNotNull(find(lesson.findViewById(25), language.image("title_animals")));
        for (int level = 1; level <= 2; level++)
            for (int question = 1; question <= 12; question++)
                assertEquals(R.drawable.closed_fg, resId(((ImageView) lesson.findViewById(level * 100 + question)).getDrawable()));
        HorizontalScrollView levels = lesson.findViewById(26);
        swipe(levels, -200);
        // A swipe to the left scrolls to the next page of levels, and the swipe back to the right
        // returns the scroll to 0.
        assertTrue(levels.getScrollX() > 0);
        swipe(levels, 200);
        assertEquals(0, levels.getScrollX());

        // nine pictures in a stack, their nine matches in the grid
        openQuestion(lesson, 1, 1);
        assertEquals(9, stack(lesson).getChildCount());
        assertEquals(9, ((GridView) lesson.findViewById(34)).getChildCount());

        // dragged: a wrong cell sounds wrong and keeps the picture; the right one shows the result and the next picture
        s_sounds.clear();
        drag(lesson, false);
        assertTrue(s_sounds.contains(sound(R.raw.cartoon_sounds_bong_spring_01)));
        assertEquals(9, stack(lesson).getChildCount());
        // Taken before the drop, because afterwards the cell no longer accepts drops and cell()
        // would skip it.
        DragableImageView right = cell(lesson, true);
        drag(lesson, true);
        assertEquals(8, stack(lesson).getChildCount());
        assertFalse(right.m_acceptDrop);
        assertEquals(R.drawable.card_red_4, resId(right.getBackground()));
        assertTrue(top(lesson).m_enableDrag);
        // a cell recycled by the grid comes back with its state for its own position only
        GridView grid = lesson.findViewById(34);
        // The index wraps around, so for the last cell at 8 the other position is 0.
        int at = grid.indexOfChild(right), other = (at + 1) % 9;
        // Passing the cell as convertView for its own position returns the same object. For
        // another position, the returned view takes that position's id.
        assertSame(right, grid.getAdapter().getView(at, right, grid));
        assertEquals(grid.getChildAt(other).getId(), grid.getAdapter().getView(other, right, grid).getId());

        // tapped: a wrong cell is marked and sounds wrong; the right one takes the picture
        s_sounds.clear();
        DragableImageView wrong = cell(lesson, false);
        grid.performItemClick(wrong, grid.indexOfChild(wrong), 0);
        // Checked before idling, because two seconds later the mark is replaced by card_white_4.
        assertEquals(R.drawable.incorrect_answer_bg, resId(wrong.getBackground()));
        idle(2000);
        assertTrue(s_sounds.contains(sound(R.raw.cartoon_sounds_bong_spring_01)));
        assertEquals(R.drawable.card_white_4, resId(wrong.getBackground()));
        tap(lesson, true);
        assertEquals(7, stack(lesson).getChildCount());

        // all nine matched after two wrong tries: two stars saved, then the feedback page
        solve(lesson, 0);
        // With 9 pictures, a fifth is 1.8 and two fifths is 3.6. The earlier wrong drag and wrong
        // tap make 2 wrong tries, which is more than 1.8 but not more than 3.6, so 2 stars.
        assertEquals(2, stars(lesson, 1, 1));
        View page = lesson.findViewById(R.id.match_layout);
        assertNotNull(find(page, R.drawable.feedback_pop_up));
        View firstPrise = find(page, language.image("gift2_shadow_1"));
        assertNotNull(firstPrise);

        // the balloons gift: the balloon with the surprise gives the next prize
        View surprise = null;
        // Polls up to 40 times at 250 ms (ten seconds in all) for a child that is a ViewGroup,
        // inside the second child of the latest dialog's content. If none ever appears, surprise
        // stays null and the click throws NullPointerException.
        for (int wait = 0; wait < 40 && surprise == null; wait++)
        {
            idle(250);
            ViewGroup balloons = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(1);
            for (int i = 0; i < balloons.getChildCount(); i++)
                if (balloons.getChildAt(i) instanceof ViewGroup)
                    surprise = balloons.getChildAt(i);
        }
        surprise.performClick();
        // Right after the click, the first prize's shadow takes the prize image as its background.
        assertEquals(language.image("gift2_1"), (Integer) resId(firstPrise.getBackground()));
        idle(8000);

        // next: the next question, whose feedback page shows the prize won
        click(page, R.drawable.fwd);
        // The forward button moves on to question 2 with a full stack of nine pictures.
        assertEquals(2, data(lesson).m_currentQuestionNumber);
        assertEquals(9, stack(lesson).getChildCount());
        solve(lesson, 0);
        // No wrong tries at all gives three stars.
        assertEquals(3, stars(lesson, 1, 2));
        assertNotNull(find(page, language.image("gift2_1")));
        idle(8000);

        // replay: the same question again; home: the levels page with the stars
        click(page, R.drawable.reply);
        // Replay keeps the question number at 2 and refills the stack.
        assertEquals(2, data(lesson).m_currentQuestionNumber);
        assertEquals(9, stack(lesson).getChildCount());
        solve(lesson, 0);
        idle(8000);
        click(page, R.drawable.home);
        // Views 101 and 102 show the stars saved for level 1 questions 1 and 2. View 103 was never
        // played and stays closed.
        assertEquals(R.drawable.stars_2, resId(((ImageView) lesson.findViewById(101)).getDrawable()));
        assertEquals(R.drawable.stars_3, resId(((ImageView) lesson.findViewById(102)).getDrawable()));
        assertEquals(R.drawable.closed_fg, resId(((ImageView) lesson.findViewById(103)).getDrawable()));

        // back to the sections page; the finished lesson's icon animations end with it
        click(lesson.findViewById(25), R.drawable.back);
        assertTrue(lesson.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(lesson);
        Timer icons = ReflectionHelpers.getField(lesson, "m_animationTaskTimer");
        // A java.util.Timer that has been cancelled throws IllegalStateException on schedule, so
        // this proves that destroying the lesson cancelled its icon timer.
        assertThrows(IllegalStateException.class, () -> icons.schedule(new TimerTask() { public void run() {} }, 0));
    }

    // up to a fifth more tries than pictures: three stars; up to two fifths more: two; beyond: one
    @Test
    public void starsFallWithTheWrongTries() throws Exception
    {
        MatchLesson lesson = openSection(GameHost.startGame(), 1);
        // Each pair gives wrong taps and the expected stars. With 9 pictures the limits are 1.8
        // and 3.6: 1 wrong gives 3 stars, 3 gives 2 stars and 4 gives 1 star.
        int[][] wrongTapsToStars = {{1, 3}, {3, 2}, {4, 1}};
        for (int question = 1; question <= 3; question++)
        {
            // Loads each question directly instead of clicking its icon on the levels page.
            lesson.loadQuestion(1, question);
            idle(1000);
            solve(lesson, wrongTapsToStars[question - 1][0]);
            assertEquals(wrongTapsToStars[question - 1][1], stars(lesson, 1, question));
        }
    }

    @Test
    public void theLastQuestionOfTheLastLevelFinishesTheLesson() throws Exception
    {
        IQBrainTrainer menu = GameHost.startGame();
        ApplicationController progress = ApplicationController.instance(menu);
        // Gives three stars to 23 of the 24 questions, leaving only level 2 question 12
        // unfinished.
        for (int level = 1; level <= 2; level++)
            for (int question = 1; question <= 12; question++)
                if (level == 1 || question < 12)
                    progress.finishQuestion(TSectionType.ANIMALS_WORLD, level, question, 3);
        MatchLesson lesson = openSection(menu, 1);

        openQuestion(lesson, 2, 12);
        solve(lesson, 0);
        Dialog youDidIt = ShadowDialog.getLatestDialog();
        assertTrue(youDidIt.isShowing());
        assertNotNull(find(youDidIt.getWindow().getDecorView(), R.drawable.boy_animals_world));
        assertTrue(progress.isLessonFinished(TSectionType.ANIMALS_WORLD));
        idle(6000);
        assertTrue(lesson.isFinishing());

        // the sections page again: the first medal is won
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(menu);
        assertEquals(1, progress.getFinishedLessonsNumber());
        // View 51 is the first of the medal icons, which the sections page test reads as 51 to 54.
        assertEquals((int) progress.m_languageService.image("md_1"), resId(((ImageView) menu.findViewById(51)).getDrawable()));
    }

    @Test
    public void theBackButtonLeavesTheQuestionForTheLevelsPage() throws Exception
    {
        MatchLesson lesson = openSection(GameHost.startGame(), 1);
        openQuestion(lesson, 1, 1);
        tap(lesson, true);

        click(lesson.findViewById(R.id.match_layout), R.drawable.back);
        assertNotNull(lesson.findViewById(26));
        assertNull(lesson.findViewById(34));
        // Leaving before all nine pictures are placed saves no stars, so the question still reads
        // -1.
        assertEquals(-1, stars(lesson, 1, 1));
    }

    @Test
    public void theTimerAdvancesTheClockSoundsTheAlarmAndReloadsTheQuestionAtTimeOut() throws Exception
    {
        IQBrainTrainer menu = GameHost.startGame();
        ApplicationController.instance(menu).turnQuestionTimer(true);
        MatchLesson lesson = openSection(menu, 1);
        MultiLevelsLessonData data = data(lesson);
        // 12 s, a twelfth each second of real time (java.util.Timer): the alarm 3 s before the end, at tm_9
        data.m_timeOut = 12;
        openQuestion(lesson, 1, 1);
        tap(lesson, true);
        s_sounds.clear();

        List<Integer> clock = new ArrayList<Integer>();
        int alarmAt = -1;
        long end = System.currentTimeMillis() + 20000;
        // Thread.sleep lets real time pass for the timer, and idle runs whatever is queued on the
        // main looper. The loop ends when the stack is back to nine pictures, meaning the question
        // restarted, or after 20 seconds.
        while (stack(lesson).getChildCount() < 9 && System.currentTimeMillis() < end)
        {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
            int image = resId(data.m_currentQuestionTimerImage.getBackground());
            // Records an image only when it differs from the last one recorded, so the list is the
            // sequence of clock faces.
            if (clock.isEmpty() || clock.get(clock.size() - 1) != image)
                clock.add(image);
            // Keeps the clock face that was showing the first time the alarm sound was seen.
            if (alarmAt == -1 && s_sounds.contains(sound(R.raw.time_out_alarm)))
                alarmAt = clock.get(clock.size() - 1);
        }
        Integer[] expected = {R.drawable.tm_1, R.drawable.tm_2, R.drawable.tm_3, R.drawable.tm_4, R.drawable.tm_5,
                R.drawable.tm_6, R.drawable.tm_7, R.drawable.tm_8, R.drawable.tm_9, R.drawable.tm_10, R.drawable.tm_11,
                R.drawable.tm_12};
        // remove(Object) drops only the first tm_0. subList(0, 12) then needs at least twelve
        // faces, or it throws.
        clock.remove((Integer) R.drawable.tm_0);
        assertEquals(Arrays.asList(expected), clock.subList(0, 12));
        assertEquals(R.drawable.tm_9, alarmAt);
        // time out: the question starts again
        assertEquals(9, stack(lesson).getChildCount());

        click(lesson.findViewById(R.id.match_layout), R.drawable.back);
    }

    @Test
    public void thePrizesButtonShowsTheSectionsPrizes() throws Exception
    {
        MatchLesson lesson = openSection(GameHost.startGame(), 1);
        LanguageService language = ApplicationController.instance(lesson).m_languageService;

        click(lesson.findViewById(R.id.match_layout), R.drawable.awd_icn_2);
        Dialog prizes = ShadowDialog.getLatestDialog();
        assertTrue(prizes.isShowing());
        View page = prizes.getWindow().getDecorView();
        for (int prize = 1; prize <= 16; prize++)
            assertNotNull(find(page, language.image("gift2_shadow_" + prize)));
        // Unlike the feedback page, the prizes dialog has no forward button.
        assertNull(find(page, R.drawable.fwd));
    }

    @Test
    public void everyQuestionOfEverySectionBuildsInEveryLanguage() throws Exception
    {
        IQBrainTrainer menu = GameHost.startGame();
        LanguageService languages = ApplicationController.instance(menu).m_languageService;
        for (Integer flag : languages.getFlags())
        {
            languages.setCurrentflag(flag);
            for (TSectionType section : new TSectionType[]{TSectionType.ANIMALS_WORLD, TSectionType.BASIC_SKILLS,
                    TSectionType.ADVANCED_SKILLS, TSectionType.ABC_MATH})
            {
                // as the sections page starts it; paused, so that its icon animations stay still
                MatchLesson.setCurrentSectionType(section);
                // setup runs the lesson through create, start and resume, and pause then stops it.
                MatchLesson lesson = Robolectric.buildActivity(MatchLesson.class).setup().pause().get();
                for (int level = 1; level <= 2; level++)
                    for (int question = 1; question <= 12; question++)
                    {
                        // Used as the assertion message, so a failure names the language, section,
                        // level and question.
                        String where = languages.getLanguageSuffix(flag) + " " + section + " " + level + "/" + question;
                        lesson.loadQuestion(level, question);
                        ListAdapter matches = ((GridView) lesson.findViewById(34)).getAdapter();
                        Set<Integer> cells = new HashSet<Integer>();
                        for (int i = 0; i < matches.getCount(); i++)
                            cells.add(matches.getView(i, null, null).getId());
                        assertEquals(where, 9, cells.size());
                        assertEquals(where, 9, stack(lesson).getChildCount());
                        for (int i = 0; i < 9; i++)
                            assertTrue(where, cells.contains(((DragableImageView) stack(lesson).getChildAt(i)).getDropId()));
                    }
            }
        }
    }
}
