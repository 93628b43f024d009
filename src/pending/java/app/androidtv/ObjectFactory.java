/*
 * Builds one of a fixed set of objects on demand, as a Kotlin Function0 whose integer type, set
 * once in the constructor, picks the branch that invoke() runs. Cases 0 to 2 construct new
 * objects: an unstarted HandlerThread and two list adapters, each backed by a fresh empty
 * ArrayList and its own layout resource. Cases 3 to 20 return the result of a no-argument call on
 * a Chartboost or InMobi class. Any other value returns PrecisionType.DEFAULT.
 */
package app.androidtv;

import android.os.HandlerThread;

import com.dalvevan.lg.remote.R;
import com.dalvevan.lg.remote.presentation.cast.PhotoMiniPlayFragment;
import com.chartboost.sdk.impl.bl;
import com.chartboost.sdk.impl.dl;
import com.chartboost.sdk.impl.e5;
import com.chartboost.sdk.impl.gi;
import com.chartboost.sdk.impl.kl;
import com.chartboost.sdk.impl.oj;
import com.chartboost.sdk.impl.r4;
import com.chartboost.sdk.impl.si;
import com.chartboost.sdk.impl.u7;
import com.chartboost.sdk.impl.xl;
import com.chartboost.sdk.internal.Model.openrtb26.BrandVersion;
import com.chartboost.sdk.internal.vast.ExclusionReason;
import com.chartboost.sdk.tracking.g;
import com.inmobi.media.If;
import com.inmobi.media.Ld;
import com.inmobi.media.Ol;
import com.inmobi.media.Y5;
import com.inmobi.media.y7;

import java.util.ArrayList;

import app.connect.ConnectDialog;
import types.PrecisionType;
import kotlin.jvm.functions.Function0;

// Factories
public final class ObjectFactory implements Function0
{
   // Selects which object invoke() creates (0..20)
   public final int type;

   public ObjectFactory(int path) {
      this.type = path;
   }

   @Override
   public final Object invoke()
   {
      switch (this.type) {
         case 0: // Client connect thread
         {
            // The thread is returned unstarted, so the caller must call start() before its Looper
            // can be used.
            final HandlerThread thread = new HandlerThread("androidtv_client_connect");
            return thread;
         }
         case 1:  // Photo Mini Fragment Thumbnail Adapter
         {
            // The adapter begins with an empty list, so it shows no items when created.
            ArrayList thumbs = new ArrayList();
            final PhotoMiniPlayFragment.RoundedCastThumbnailAdapter adapter = new PhotoMiniPlayFragment.RoundedCastThumbnailAdapter(R.layout.view_image_gallery_item,  thumbs);
            return adapter;
         }
         case 2:  // Connect Dialog - Create Device Adapter
         {
            final ConnectDialog.DeviceAdapter adapter = new ConnectDialog.DeviceAdapter(R.layout.view_device_item,  new ArrayList());
            return adapter;
         }
         // Chartboost integration
         case 3: return ExclusionReason.OooO0o();
         case 4: return bl.F();
         case 5: return dl.f();
         case 6: return e5.a();
         case 7: return gi.a();
         case 8: return kl.c();
         case 9: return oj.a();
         case 10: return r4.a();
         case 11: return si.a();
         case 12: return u7.d();
         case 13: return xl.F();
         case 14: return BrandVersion.OooO00o();
         case 15: return g.c.a();
         // InMobi integration
         case 16: return If.c();
         case 17: return Ld.a();
         case 18: return Ol.k();
         case 19: return Y5.C();
         case 20: return y7.e();

         // Any type outside 0..20, negative values included, ends up here instead of throwing.
         default:
            return PrecisionType.DEFAULT;
      }
   }
}
