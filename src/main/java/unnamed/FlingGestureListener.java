/*
 * Turns fling gestures into focus moves on the host view's focus owner, guided by the orientation
 * and lock flag in a shared FlingState. Every other gesture is accepted and ignored.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class FlingGestureListener implements GestureDetector.OnGestureListener {

   public final FlingState state;

   public FlingGestureListener(FlingState state) {
      this.state = state;
   }

   @Override
   public final boolean onDown(MotionEvent event) {
      // Returning true from onDown lets GestureDetector go on to report the fling for this
      // gesture.
      return true;
   }

   @Override
   public final boolean onFling(MotionEvent down, MotionEvent move, float velocityX, float velocityY) {
      FlingState state = this.state;
      ComposeHostRef host = (ComposeHostRef) state.target;
      // A locked state ignores flings, and only the dominant axis counts. With orientation 1,
      // velocityX -800 and velocityY 100 give direction 2, while a positive velocity gives 1.
      if (!state.locked) {
         int orientation = state.orientation;
         // Orientation 1 reacts to horizontal flings, 2 to vertical ones.
         if (orientation == 1) {
            if (Math.abs(velocityX) > Math.abs(velocityY)) {
               int direction = velocityX > 0.0F ? 1 : 2;
               ((FocusController) host.hostView.getFocusOwner()).moveFocus(direction, false);
               return true;
            }
         } else if (orientation == 2 && Math.abs(velocityY) > Math.abs(velocityX)) {
            int direction = velocityY > 0.0F ? 1 : 2;
            ((FocusController) host.hostView.getFocusOwner()).moveFocus(direction, false);
         }
      }

      // The fling is reported as handled even when no focus move happened.
      return true;
   }

   @Override
   public final void onLongPress(MotionEvent event) {
   }

   @Override
   public final boolean onScroll(MotionEvent down, MotionEvent move, float distanceX, float distanceY) {
      return true;
   }

   @Override
   public final void onShowPress(MotionEvent event) {
   }

   @Override
   public final boolean onSingleTapUp(MotionEvent event) {
      return true;
   }
}
