/*
 * A continuation frame for SuspendingHandler.handleSuspending, where savedLong keeps a value
 * across the suspension. On resume it stores the result, sets the top bit of resultFlags and calls
 * the owner again with zero arguments and this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendResumeState extends ContinuationImpl {

   public long savedLong;
   public int resultFlags;
   public Object result;
   public final SuspendingHandler owner;

   public SuspendResumeState(SuspendingHandler owner, Continuation<Object> completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.resultFlags |= Integer.MIN_VALUE;
      return this.owner.handleSuspending(0L, 0L, this);
   }
}
