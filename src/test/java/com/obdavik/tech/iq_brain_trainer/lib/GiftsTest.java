package com.obdavik.tech.iq_brain_trainer.lib;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obdavik.tech.gifts.FireworksService;
import com.obdavik.tech.gifts.StickersPage;
import com.obdavik.tech.gifts.StickersPageData;
import com.obdavik.tech.general.utils.LanguageService;
import com.obdavik.tech.utils.ApplicationController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

// The gifts of package gifts and of the lesson, run on the lesson that a section opens
@RunWith(RobolectricTestRunner.class)
public class GiftsTest
{
    private static final int BOARD = 100; // StickersPage.DROP_AREA_TAG: the board's tag

    private MatchLesson m_lesson;
    private LanguageService m_languageService;

    private void openLesson() throws Exception
    {
        IQBrainTrainer menu = GameHost.startGame();
        RelativeLayout page = menu.findViewById(R.id.main_layout);
        // Ids 11 and 1 are views of the main layout, looked up as they stand.
        page.findViewById(11).performClick();
        // The wait lets the first click's page come up before the second view is looked up.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        page.findViewById(1).performClick();
        // The lesson is started by the main menu, so the started intent is read from the menu.
        m_lesson = (MatchLesson) GameHost.follow(menu, Duration.ofSeconds(1));
        // This is the lesson's own language service, so sticker names resolve to the same images
        // as in the game.
        m_languageService = ApplicationController.instance(m_lesson).m_languageService;
        // This drops dialogs shown while starting, so getLatestDialog() later gives the test's own
        // dialog.
        ShadowDialog.reset();
    }

    // as the lesson opens it: its board, back button and the 28 stickers un_sti_N
    private View showStickersPage(boolean viewOnly)
    {
        // The stickers are named un_sti_1 to un_sti_28. The last flag chooses the view-only page.
        new StickersPage(m_lesson, new StickersPageData(R.drawable.board_bg, R.drawable.back, "un_sti_", 28, true, viewOnly),
                null, m_languageService).Show();
        // The dialog shows only once the looper runs.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The page lives in a dialog window, and its decor view is the root to search.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static View boardPlace(View stickersPage, int index)
    {
        ViewGroup board = stickersPage.findViewWithTag(BOARD);
        // Child 1 of the board, then its child 0, holds the pages. A change to the board's view
        // tree breaks this lookup.
        ViewGroup pages = (ViewGroup) ((ViewGroup) board.getChildAt(1)).getChildAt(0);
        // This returns place index on the first page.
        return ((ViewGroup) pages.getChildAt(0)).getChildAt(index);
    }

    // the window delivers a drag to its views: its start, then the drop at a point of the page
    private static void drag(View sticker, View page, float x, float y)
    {
        long now = SystemClock.uptimeMillis();
        // The down starts the sticker's drag. The start and drop events are then sent as the
        // window would send them.
        sticker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The start comes first: a view only gets the drop if it answered the drag start.
        page.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_STARTED).setLocalState(sticker).build());
        // The point is in the page's coordinates, and the local state tells which sticker was
        // dragged.
        page.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setLocalState(sticker).setX(x).setY(y).build());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    // dropped beside the board a sticker is not taken; dropped on it, it is kept and shown on the board from then on
    @Test
    public void aStickerDraggedOntoTheBoardIsKeptAndShownOnTheViewOnlyPage() throws Exception
    {
        openLesson();
        View page = showStickersPage(false);
        View sticker = page.findViewWithTag(5);
        // Point (1, 1) is the page's corner, off the board.
        drag(sticker, page, 1, 1);
        assertEquals(0, StickersPage.GetReceivedStickersNumber(m_lesson));

        View board = page.findViewWithTag(BOARD);
        int[] at = new int[2];
        // The decor view sits at the window's origin, so window coordinates are page coordinates.
        board.getLocationInWindow(at);
        // This drops the sticker at the board's centre.
        drag(sticker, page, at[0] + board.getWidth() / 2f, at[1] + board.getHeight() / 2f);
        assertEquals(1, StickersPage.GetReceivedStickersNumber(m_lesson));
        int sticker5 = m_languageService.image("un_sti_5");
        // The first kept sticker takes place 0, whatever its own number (5 here).
        assertEquals(sticker5, shadowOf(boardPlace(page, 0).getBackground()).getCreatedFromResId());
        View viewOnly = showStickersPage(true);
        // A new page made in view-only mode still shows the sticker, so it was stored, not only
        // drawn.
        assertEquals(sticker5, shadowOf(boardPlace(viewOnly, 0).getBackground()).getCreatedFromResId());
        // Only one sticker was kept, so place 1 stays empty.
        assertNull(boardPlace(viewOnly, 1).getBackground());
    }

    // fireworks burst one after another over the page, and each leaves it when its animation ends
    @Test
    public void fireworksBurstOverThePageAndLeaveIt() throws Exception
    {
        openLesson();
        RelativeLayout page = m_lesson.findViewById(R.id.match_layout);
        int views = page.getChildCount();
        new FireworksService(m_lesson, m_languageService).Show(page);
        // The fireworks add one view to the page at once.
        assertEquals(views + 1, page.getChildCount());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(450));
        // After 450 ms that view is still there: it leaves only when its animation ends.
        assertEquals(views + 1, page.getChildCount());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After two more seconds the page is back to its own views.
        assertEquals(views, page.getChildCount());
    }

    // each gift of the lesson fills its own window with pieces a child can tap, then closes by itself
    @Test
    public void rocketsStarsAndBalloonsFlyAndCloseByThemselves() throws Exception
    {
        openLesson();
        // animation frames come as the looper runs, so the flights keep to the clock the test moves
        ShadowChoreographer.setPaused(true);
        MultiLevelsLessonData data = new MultiLevelsLessonData(m_lesson);
        data.resumeLesson();
        Runnable[] gifts = {data::showRocketsGift, data::showStarsGift, data::showBalloonsGift};
        for (Runnable gift : gifts)
        {
            gift.run();
            Dialog dialog = ShadowDialog.getLatestDialog();
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
            ViewGroup content = dialog.findViewById(android.R.id.content);
            // The tappable pieces are the last child of the dialog's content.
            ViewGroup pieces = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
            assertTrue(dialog.isShowing() && pieces.getChildCount() > 0);
            // This tap checks that tapping a piece does not stop the gift from closing.
            pieces.getChildAt(0).performClick();
            // The 15 seconds cover the whole flight. The dialog closes with no press from the
            // test.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(15));
            assertFalse(dialog.isShowing());
        }
    }
}
