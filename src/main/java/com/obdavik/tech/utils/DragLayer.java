package com.obdavik.tech.utils;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.obdavik.tech.general.utils.CExamAudioPlayer;
import com.obdavik.tech.iq_brain_trainer.lib.ILesson;

import java.util.Date;

public class DragLayer extends RelativeLayout implements DragController.DragListener {


  // the controller that handles the drag inside this layout
  DragController m_dragController;
  // the drop grid view that is the target for drop
  GridView m_dropGridView;
  // the frame that contains the images to drag.
  FrameLayout m_imagesFrame;
  // The current image that we are dragging
  private int m_dragedImage;
  private Date m_dropTime;
  // The lesson that do the library work
  ILesson m_lesson;
  // play audio effect using this class
  CExamAudioPlayer m_examAudioPlayer;
  // used to get old image frame count at the end of the drag image to determine if one image has been removed
  // if it follows drag completion logic or put back close to the old image.
  private int m_frameImagesAtDragStart;

  // current level and question parameters.
  int m_currentLevel;
  int m_currentQuestionNumber;

  // current question drag tries. Used to compute the question stars
  private int m_currentQuestionDragTries;
  // current question images to drop. Used to compute the question stars
  private int m_currentQuestionDropImages;

  public void setDragController(DragController dragger) {
    m_dragController = dragger;
  }

  public DragLayer(Context context, AttributeSet attrs) {
    super(context, attrs);

  }

  public void toast(String msg) {
    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    if (m_dragController == null) {
      return super.dispatchKeyEvent(event);
    }
    // The controller gets the key first; the layout handles it only if the controller does not
    // consume it.
    return m_dragController.dispatchKeyEvent(event)
        || super.dispatchKeyEvent(event);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    if (m_dragController == null) {
      return false;
    } else {
      return m_dragController.onInterceptTouchEvent(event);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (m_dragController == null) {
      return false;
    }
    return m_dragController.onTouchEvent(event);
  }

  @Override
  public boolean dispatchUnhandledMove(View focused, int direction) {
    if (m_dragController == null) {
      return false;
    }
    return m_dragController.dispatchUnhandledMove(focused, direction);
  }

  public GridView getDropGridView() {
    return m_dropGridView;
  }

  public void setDragLayout(FrameLayout imagesLayout) {
    m_imagesFrame = imagesLayout;
    m_dragController.setDragLayout(imagesLayout);
  }

  public void setDropGridView(GridView dropGridView) {
    m_dropGridView = dropGridView;
  }

  public void setLesson(ILesson lesson) {
    m_lesson = lesson;
    m_examAudioPlayer = ApplicationController.instance(lesson.getContext()).m_examAudioPlayer;
  }

  @Override
  public void onDragStart(IDragSource source, Object info, int dragAction) {
    // Snapshot used at drag end to tell a drop from a put-back.
    m_frameImagesAtDragStart = m_imagesFrame.getChildCount();
    DragableImageView dragImageView = (DragableImageView) source;
    m_dragedImage = dragImageView.getThumbIdResource();
    // Every grid child must implement IDropTarget or the cast fails; targets are added on each
    // drag start and removed at drag end.
    if (m_dropGridView != null) {
      int dropTargets = m_dropGridView.getChildCount();
      for (int i = 0; i < dropTargets; i++) {
        IDropTarget target = (IDropTarget) m_dropGridView.getChildAt(i);
        m_dragController.addDropTarget(target);
      }
    }
    // hide the original image while it is being dragged
    dragImageView.setAlpha(0);
  }

  public int getCurrentQuestionStars() {
    int stars = 0;
    // Star rule with integer division: for 5 images, 5*120/100 = 6 and 5*140/100 = 7, so up to 6
    // tries gives 3 stars, 7 gives 2, and 8 or more gives 1.
    if (m_currentQuestionDragTries <= (m_currentQuestionDropImages * 120 / 100)) {
      stars = 3;
    } else if (m_currentQuestionDragTries <= (m_currentQuestionDropImages * 140 / 100)) {
      stars = 2;
    } else {
      stars = 1;
    }

    return stars;
  }

  @Override
  public void onDragEnd(final boolean dropedWithinDropArea, final boolean showNextImageImmediatily) {
    // The new Handler binds to this thread's looper, so the drag-end work runs as a later message
    // rather than inside the current callback.
    Handler handler = new Handler();
    handler.post(new Runnable() {
      public void run() {
        onDragEdnImplementation(dropedWithinDropArea, showNextImageImmediatily);
      }
    });
  }


  private void onDragEdnImplementation(boolean dropedWithinDropArea, boolean showNextImageImmediatily) {

    // Every drag counts as a try, including ones put back, so misses lower the stars.
    m_currentQuestionDragTries++;

    m_dragController.removeAllDropTargets();

    boolean isImageDropped = false;
    // Stamped so the delayed runnables below can skip their work if the lesson has started a new
    // question since this drop.
    m_dropTime = new Date();
    // an image has left the frame, so it was dropped on a target
    if (m_frameImagesAtDragStart > m_imagesFrame.getChildCount()) {
      isImageDropped = true;
    }

    int dropCompleteLength = m_dragController.getDropCompleteRawAudioFile(m_dragedImage).length;
    boolean isDropComplete = dropCompleteLength > 0;

    // delay before the next image to drag is shown
    long showNextDragImageDelay = getShowNextDragImageDelay(showNextImageImmediatily, isImageDropped);

    if (m_imagesFrame.getChildCount() > 0) {

      Handler handler = new Handler();
      Runnable runnable = new Runnable() {
        public void run() {
          Date questionStartTime = m_lesson.getLastQuestionStartTime();
          if (questionStartTime != null) {
            // The last time I started questions was after I dropped.. so I can not
            // Show another image
            if (questionStartTime.before(m_dropTime)) {
              // The frame is checked again because its children may have changed during the delay.
              if (m_imagesFrame.getChildCount() > 0) {
                // The last child is the top of the stack, the next image to drag; it is enabled
                // and shown.
                DragableImageView imageToDrag = (DragableImageView) m_imagesFrame.getChildAt(m_imagesFrame.getChildCount() - 1);
                imageToDrag.m_enableDrag = true;
                imageToDrag.setAlpha(1);
              }
            }
          }
        }
      };
      handler.postDelayed(runnable, showNextDragImageDelay);
    }

    // Keeps the image beneath the top one hidden, so only the top image becomes visible.
    if (m_imagesFrame.getChildCount() > 1) {
      ((DragableImageView) m_imagesFrame.getChildAt(m_imagesFrame.getChildCount() - 2)).setAlpha(0);
    }


    // Falls back to the shared player if setLesson has not set one.
    if (m_examAudioPlayer == null) {
      m_examAudioPlayer = ApplicationController.instance(m_lesson.getContext()).m_examAudioPlayer;
    }
    if (m_imagesFrame.getChildCount() == 0) {
      Handler handler = new Handler();
      if (isImageDropped && isDropComplete) {
        m_dragController.playDropCompletedAudio(m_dragedImage);
      }
      // This is the number of completion audio files times 1000 ms, not their real length.
      long delay = dropCompleteLength * 1000;
      handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                              Date questionStartTime = m_lesson.getLastQuestionStartTime();
                              if (questionStartTime != null) {
                                questionStartTime.before(m_dropTime);
                              }
                            }

                          }
          , delay);
      handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                              Date questionStartTime = m_lesson.getLastQuestionStartTime();
                              if (questionStartTime != null) {
                                // The last time I started questions was after I dropped.. so I can not
                                // finish the question
                                if (questionStartTime.before(m_dropTime)) {
                                  m_examAudioPlayer.playCorrectAnswer();


                                  int stars = getCurrentQuestionStars();
                                  m_lesson.finishQuestion(m_currentLevel, m_currentQuestionNumber, stars);
                                }
                              }
                            }

                          }
          , showNextDragImageDelay + 300);
    } else {
      // The frame still has images: a miss on the drop area plays the error sound, a drop with no
      // completion audio plays the plain correct sound, and otherwise the completion audio plays.
      if (!isImageDropped && dropedWithinDropArea) {
        m_examAudioPlayer.playIncorrectPeeb();
      } else if ((m_frameImagesAtDragStart > m_imagesFrame.getChildCount()) && (m_imagesFrame.getChildCount() != 0) && !isDropComplete) {
        m_examAudioPlayer.playCorrectDrop();
      } else if (isImageDropped && isDropComplete) {

        m_dragController.playDropCompletedAudio(m_dragedImage);
      }
    }
  }


  /**
   * Computes how long to wait before the next drag image is shown, based on the drop completed audio files.
   *
   * @param showNextDragImageImmediatily whether the next image may be shown without waiting for audio
   * @param isImageDropped whether the dragged image was dropped on a target
   * @return the delay in milliseconds
   */
  private long getShowNextDragImageDelay(boolean showNextDragImageImmediatily, boolean isImageDropped) {
    long showNextDragImageDelay = 0;
    int dropCompleteLength = m_dragController.getDropCompleteRawAudioFile(m_dragedImage).length;
    // Waits only with sound on, and only if the wait is allowed or there is completion audio. For
    // example, files of 800 and 600 ms with a 200 ms gap give 800 + 200 + 600 = 1600 ms.
    if (CExamAudioPlayer.isSoundOn() && ((!showNextDragImageImmediatily) || (dropCompleteLength != 0))) {
      if (isImageDropped) {
        // Cache this variable.. it is used in the loop
        long delay = m_dragController.getDropRawResourcesInbetweenDelay(m_dragedImage);

        Integer dropAudioFiles[] = m_dragController.getDropCompleteRawAudioFile(m_dragedImage);


        for (Integer dropAudio : dropAudioFiles) {
          long audioLength = m_examAudioPlayer.getRawFileLength(dropAudio);
          if (audioLength == 0) {
            audioLength = 0;
          }
          // Add the delay for the next audio
          if (showNextDragImageDelay != 0) {
            showNextDragImageDelay += delay;
          }
          showNextDragImageDelay += audioLength;
        }

      }
    }
    return showNextDragImageDelay;
  }


  /**
   * Called at the start of a question
   *
   * @param level the current level
   * @param number the current question number
   * @param numberToDrop the number of images to drop in this question
   */
  public void setCurrentQuestion(int level, int number, int numberToDrop) {
    m_currentLevel = level;
    m_currentQuestionNumber = number;
    // Number of drag tries Start from zero
    m_currentQuestionDragTries = 0;
    m_currentQuestionDropImages = numberToDrop;
  }


}
