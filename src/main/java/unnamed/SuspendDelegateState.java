/*
 * A continuation frame for DelegateOps.runDelegate, whose saved fields hold state across a
 * suspension. On resume it stores the result, sets the top bit of resultFlags and calls
 * runDelegate again with this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendDelegateState extends ContinuationImpl {

   public RefValue savedRef;
   public StateValue savedState;
   public ScopeValue savedScope;
   public int resultFlags;
   public Object result;

   public SuspendDelegateState(Continuation<Object> completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.resultFlags |= Integer.MIN_VALUE;
      return DelegateOps.runDelegate(null, null, null, null, this);
   }
}
