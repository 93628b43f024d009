/*
 * Reads its two fields differently for each interface, as MultiContinuation does. They are
 * candidate parameters and a string when building TokenCandidates, a messaging component holder
 * and a token when continuing a task, and a video track and sink when run with a native pointer.
 * As a continuation it follows the installations task started in MultiContinuation. It pairs the
 * installation token with the earlier messaging token in a register request sent through the
 * messaging client.
 */
package app.selection;

import com.google.android.gms.cloudmessaging.RegisterRequest;
import com.google.android.gms.cloudmessaging.zzi;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import appcore.AppInstance;
import appcore.AppOptions;
import firebase.messaging.internal.MessagingComponents;
import firebase.messaging.internal.MessagingMetadata;
import installations.InstallationToken;
import media.TrackGroup;
import rpc.RegisterCall;

import java.util.concurrent.ExecutionException;

import org.webrtc.NativeLifecycleLock;
import org.webrtc.VideoSink;
import org.webrtc.VideoTrack;

public final class RegistrationContinuation implements TrackCandidates.CandidateFactory.CandidateCreator, Continuation, NativeLifecycleLock.NativePointerRunnable {
    public final Object parameters;
    public final Object token;

    public RegistrationContinuation(Object parameters, Object token) {
        this.parameters = parameters;
        this.token = token;
    }

    @Override
    public com.google.common.collect.OooOOO0_2 createCandidates(int groupIndex, TrackGroup trackGroup, int[] trackSupport) {
        com.google.common.collect.OooO0o_2.OooO0O0_2 candidates = com.google.common.collect.OooO0o_2.Oooo0OO;
        com.google.common.collect.OooO0o_2.OooO00o_2 candidateList = new com.google.common.collect.OooO0o_2.OooO00o_2<>();
        // Builds one TokenCandidate per track, so trackSupport needs at least trackGroup.length
        // entries, and every candidate gets the same string from token.
        for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
            TrackCandidates.CandidateParameters trackCandidates = (TrackCandidates.CandidateParameters) this.parameters;
            String preferredLanguages = (String) this.token;
            int trackType = trackSupport[trackIndex];
            TrackCandidates.TokenCandidate parameters = new TrackCandidates.TokenCandidate(groupIndex, trackGroup, trackIndex, trackCandidates, trackType, preferredLanguages);
            candidateList.OooO0OO(parameters);
        }
        return candidateList.OooO0oO();
    }

    @Override
    public Object then(Task parameters) {
        MessagingComponents trackCandidates = (MessagingComponents) this.parameters;
        trackCandidates.getClass();
        // A failed installations task returns early with its exception, or with a wrapped
        // "Unexpected Error" when none is set, before its result is cast.
        if (parameters.OooOOO() == false) {
            Exception rootException;
            if (parameters.OooO() != null) {
                rootException = parameters.OooO();
            } else {
                rootException = new ExecutionException(new RuntimeException(("Unexpected Error")));
            }
            return Tasks.OooO0OO(rootException);
        }
        String preferredLanguages = ((InstallationToken) parameters.OooOO0()).getToken();
        AppInstance fir = trackCandidates.app;
        fir.checkNotDeleted();
        AppOptions options = fir.options;
        String get = options.applicationId;
        fir.checkNotDeleted();
        String query = MessagingMetadata.getSenderId(fir);
        // The request takes the sender id, the project id and the application id, then the
        // messaging token from the token field, and last the installation token read above.
        RegisterRequest defaultAudioLanguage = new RegisterRequest(query, options.projectId, get, (String) this.token, preferredLanguages);
        GoogleApi text = trackCandidates.client;
        text.getClass();
        // The call is built with one required Feature, this RegisterCall and the value 39001. It
        // is then sent through the client's OooO0OO with 0, and the returned task becomes the
        // continuation's result.
        TaskApiCall.Builder addCandidate = TaskApiCall.OooO00o();
        addCandidate.OooO0OO = new Feature[]{zzi.OooO00o};
        RegisterCall renderer = new RegisterCall();
        renderer.api = text;
        renderer.request = defaultAudioLanguage;
        addCandidate.OooO00o = renderer;
        addCandidate.OooO0Oo = 39001;
        return text.OooO0OO(0, addCandidate.OooO00o());
    }

    @Override
    public void run(long parameters) {
        // Only this path casts the fields this way: parameters must be a VideoTrack and token a
        // VideoSink, and both go with the pointer to VideoTrack.OooO0o.
        VideoTrack.OooO0o((VideoTrack) this.parameters, (VideoSink) this.token, parameters);
    }
}
