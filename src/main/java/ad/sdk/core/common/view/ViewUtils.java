package ad.sdk.core.common.view;

/** The view helpers under the name the banner ad uses. */
public class ViewUtils extends app.ad.promo.util.view.ViewUtils {
}
