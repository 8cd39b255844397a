/*
 * Completion listener for a Firebase instance-id task: on success it reads the token and sends it
 * with RequestDsl.request, wrapped in a FcmUtilUploadTokenClosure bound to the FcmTopicManager. A
 * failed task is ignored, and any exception while reading the result or starting the request is
 * printed and not rethrown.
 */
package push.fcm;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import kotlin.jvm.internal.Intrinsics;

import org.ElvaNor.CAGExhibition.fcm.FcmUtilUploadTokenClosure;

public final class TokenUploadListener implements OnCompleteListener<InstanceIdResult> {
    public final FcmTopicManager service;
    @Override public final void onComplete(final Task<InstanceIdResult> task) {
        final FcmTopicManager fcmTopicManager = service;
        Intrinsics.checkNotNullParameter(fcmTopicManager, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            try {
                // On a successful task getResult gives the InstanceIdResult; a null result fails
                // the not-null check and lands in the catch.
                final Object result = task.getResult();
                Intrinsics.checkNotNull(result);
                final String token = ((com.google.firebase.iid.InstanceIdResult) result).getToken();
                Intrinsics.checkNotNullExpressionValue(token, "task.result!!.token");
                org.ElvaNor.CAGExhibition.api.util.RequestDsl.request(new FcmUtilUploadTokenClosure(token, fcmTopicManager));
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    public TokenUploadListener(FcmTopicManager service) {
        this.service = service;
    }
}
