/* Own small replacement for the play-services Result interface, written from its callers. */
package o0;

import com.google.android.gms.common.api.Status;

public interface j_2 {
    Status e();
}
