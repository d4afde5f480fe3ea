/*
 * Builds a payment confirmation dialog that shows a formatted amount and an order description,
 * choosing one of three layouts when it is constructed. The chooser looks up two layout resources
 * by name and reads a stored integer mode. It then runs the selectable layout if the second
 * resource exists, the classic layout if only the first does, and a built-in fallback otherwise.
 * Each setup method inflates its views, stores them in the public fields and wires click handlers
 * that forward to positiveListener or negativeListener. layoutMode and firstSelected are shared
 * state: the mode decides panel order or the initial choice, and firstSelected records the current
 * choice.
 */
package app.pay.order;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ex.ttccy.mi.R;

import java.text.DecimalFormat;

import app.ad.promo.util.toast.DensityUtils;
import app.ad.promo.util.net.FileRegistry;
import app.ad.promo.util.net.Logger2;
import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

/**
 * Dialog whose public view fields are filled only by whichever setup method ran; fields a layout
 * does not assign stay null, for example submitIcon outside the selectable layout and titleText,
 * progressText and progressIcon outside the fallback layout.
 */
public class PopupDialog extends Dialog {

    public View negativeButton;
    public ImageView closeButton;
    public ImageView submitIcon;
    public ImageView bottomImage;
    public TextView amountText;
    public View positiveButton;
    /**
     * Both callbacks are read at click time and every forwarding handler checks them for null
     * first, so a null listener makes the click do nothing and a listener set after construction
     * still takes effect.
     */
    public View.OnClickListener positiveListener = null;
    public View.OnClickListener negativeListener = null;
    public TextView messageText;
    public TextView titleText;

    /**
     * Assigned only by setupDefaultLayout and made visible by setProgress.
     */
    public TextView progressText;
    public ImageView progressIcon;

    // Identifies the layout variant
    public int layoutMode = 0; // Default to Mode 0

    /**
     * The main content panel; the classic and selectable layouts replace its LayoutParams
     * according to screen orientation.
     */
    public LinearLayout centerPanel;
    /**
     * topAnchorId and secondaryAnchorId are resolved in setupClassicLayout and used twice: once to
     * find the two panels and again as RelativeLayout.BELOW anchors when layoutMode positions
     * them.
     */
    public int topAnchorId;
    public int secondaryAnchorId;
    public LinearLayout bottomPanel;
    public LinearLayout secondaryPanel;
    /**
     * True means the left option is chosen. In the selectable layout the submit icon calls
     * positiveListener when this is true and negativeListener when it is false; no other layout
     * changes it.
     */
    public boolean firstSelected = true;

    /**
     * The whole layout is built inside the constructor, so all views exist once it returns. order
     * must be non-null, because the classic and fallback layouts call order.length() on it
     * directly.
     */
    public PopupDialog(Context context, int amount, String order) {
        super(context);

        setupLayout(context, amount, order);
    }

    /**
     * Ignores empty titles and also does nothing unless titleText was assigned, which only the
     * fallback layout does; title must be non-null because its length is read first.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (title.length() > 0 && titleText != null) {
            titleText.setText(title);
        }
    }

    /**
     * set up layout based on priority
     * @param context the context
     * @param amount pay amount
     * @param order pay order content
     */
    public void setupLayout(Context context, int amount, String order) {

        // Get layout resource identifiers
        int layoutResId0 = getContext().getResources().getIdentifier(StringDecoder2.decode(new byte[]{}, 36),
                StringDecoder.decode(new byte[]{}, 70), getContext().getPackageName());
        // getIdentifier returns 0 when no resource with the given name and type exists in the
        // package; these two ids, 0 or not, decide the layout branch below.
        int layoutResId1 = getContext().getResources().getIdentifier(StringDecoder2.decode(new byte[]{}, 223),
                StringDecoder.decode(new byte[]{}, 157), getContext().getPackageName());

        // Get layout mode from configuration
        layoutMode = FileRegistry.getInt(StringDecoder2.decode(new byte[]{}, 212), StringDecoder2.decode(new byte[]{}, 72), 0);

        // Build status message
        String statusMsg = StringDecoder.decode(new byte[]{}, 53) + layoutMode +
                StringDecoder2.decode(new byte[]{}, 30) + amount +
                StringDecoder2.decode(new byte[]{}, 58) + layoutResId0 +
                StringDecoder2.decode(new byte[]{}, 137) + layoutResId1;

        // Logs the mode, the amount and both resolved ids before branching, so a 0 id in the log
        // shows which fallback ran.
        Logger2.log(StringDecoder.decode(new byte[]{}, 29), statusMsg);

        // The second layout has priority when both exist. For example, ids (0, 0) lead to
        // setupDefaultLayout, and (nonzero, 0) leads to setupClassicLayout.
        if(layoutResId1 > 0) {
            setupSelectableLayout(context, amount, order, layoutResId1);
        }
        else if(layoutResId0 > 0) {
            setupClassicLayout(context, amount, order, layoutResId0);
        }
        else {
            setupDefaultLayout(context, amount, order);
        }
    }

    /**
     * Inflates the given layout, which must have a RelativeLayout root because of the cast. It
     * resolves its views by name, orders the two panels by layoutMode and fills in the amount and
     * order. Its buttons forward to the listeners, and it sizes the panels for the current
     * orientation. Finally it drops the title feature before setContentView, as Android requires,
     * and makes the window full-screen, transparent and undimmed.
     */
    public final void setupClassicLayout(Context context, int amount, String order, int layoutResId2)  {

        // Use the specified layout
        RelativeLayout rootLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(layoutResId2, null);

        // Initialize components using resource IDs
        int centerPanelId = getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 248), StringDecoder.decode(new byte[]{}, 180), getContext().getPackageName());
        // centerPanelId and bottomImageId are kept as locals because they are reused later as
        // ABOVE and RIGHT_OF anchors for the image and the close button.
        int bottomImageId = getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 82), StringDecoder2.decode(new byte[]{}, 217), getContext().getPackageName());

        // Store references to layout components
        centerPanel = rootLayout.findViewById(centerPanelId);
        bottomImage = rootLayout.findViewById(bottomImageId);

        messageText = (TextView) rootLayout.findViewById(getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 116), StringDecoder2.decode(new byte[]{}, 248), getContext().getPackageName()));
        amountText = (TextView) rootLayout.findViewById(getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 70), StringDecoder.decode(new byte[]{}, 238), getContext().getPackageName()));
        positiveButton = rootLayout.findViewById(getContext().getResources().getIdentifier(StringDecoder2.decode(new byte[]{}, 227), StringDecoder.decode(new byte[]{}, 185), getContext().getPackageName()));
        negativeButton = rootLayout.findViewById(getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 39), StringDecoder2.decode(new byte[]{}, 98), getContext().getPackageName()));
        // messageText and amountText are null-checked before use further down, but the close,
        // positive and negative buttons get click listeners unconditionally.
        closeButton = (ImageView) rootLayout.findViewById(getContext().getResources().getIdentifier(StringDecoder2.decode(new byte[]{}, 40), StringDecoder.decode(new byte[]{}, 52), getContext().getPackageName()));

        // Initialize the component IDs that will be used after inflate
        topAnchorId = getContext().getResources().getIdentifier(StringDecoder2.decode(new byte[]{}, 106), StringDecoder2.decode(new byte[]{}, 211), getContext().getPackageName());
        secondaryAnchorId = getContext().getResources().getIdentifier(StringDecoder2.decode(new byte[]{}, 45), StringDecoder2.decode(new byte[]{}, 58), getContext().getPackageName());
        // secondaryPanel is the view whose id is topAnchorId and bottomPanel is the one whose id
        // is secondaryAnchorId, so the two mode branches below each place one panel directly
        // beneath the other.
        secondaryPanel = (LinearLayout) rootLayout.findViewById(topAnchorId);
        bottomPanel = (LinearLayout) rootLayout.findViewById(secondaryAnchorId);


        // Position panels dynamically based on layout mode
        if (layoutMode == 0) {
            // Mode 0: bottom panel placed below the top anchor
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Mode 0 puts bottomPanel under secondaryPanel with a 10dp gap. The fresh LayoutParams
            // replace any rules the panel had from its XML.
            params.addRule(RelativeLayout.BELOW, topAnchorId);
            params.topMargin = DensityUtils.dpToPx(context, 10); // Appropriate spacing
            bottomPanel.setLayoutParams(params);
        }
        else if (layoutMode == 1) {
            // Mode 1: secondary panel placed below the secondary anchor
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Mode 1 reverses the order and puts secondaryPanel under bottomPanel, again with a
            // 10dp gap.
            params.addRule(RelativeLayout.BELOW, secondaryAnchorId);
            params.topMargin = DensityUtils.dpToPx(context, 10); // Appropriate spacing
            secondaryPanel.setLayoutParams(params);
        }



        // Format and display amount if provided
        if (amount > 0) {
            // amount is in hundredths, so it is divided by 100 before formatting. For example,
            // 1990 becomes 19.9 and is then rendered by the decoded pattern; zero or negative
            // amounts leave the inflated text unchanged.
            DecimalFormat df = new DecimalFormat(StringDecoder.decode(new byte[]{}, 162));
            if (amountText != null) {
                // This layout appends its decoded string after the number, whereas the selectable
                // layout puts its decoded string in front.
                String amt = df.format((double) amount / 100) + StringDecoder.decode(new byte[]{}, 100);
                amountText.setText(amt);
            }
        }


        // Display order message if provided
        if (order.length() > 0 && messageText != null) {
            messageText.setText(order);
            // Horizontal scrolling keeps the order text on one line, a repeat limit of -1 makes
            // the marquee repeat indefinitely, and the TextView has to hold focus for its marquee
            // to run, hence the focus calls.
            messageText.setHorizontallyScrolling(true);
            messageText.setMarqueeRepeatLimit(-1);
            messageText.setClickable(true);
            messageText.setFocusableInTouchMode(true);
            messageText.requestFocus();
            // Tapping the message requests focus again, so the scroll restarts if another view has
            // taken focus.
            messageText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Enable horizontal scrolling on click
                    messageText.setClickable(true);
                    messageText.setFocusableInTouchMode(true);
                    messageText.requestFocus();
                }
            });
        }

        // Close button dismisses the pop-up window
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Closing only dismisses the dialog; neither listener is called.
                dismiss();
            }
        });

        // Handle positive button
        positiveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Forwards the click with the tapped view as its argument.
                if (positiveListener != null) {
                    positiveListener.onClick(v);
                }
            }
        });

        // Handle negative button
        negativeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (negativeListener != null) {
                    negativeListener.onClick(v);
                }
            }
        });


        // Get screen dimensions
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the default display's size in pixels through the dialog's own window, which
        // already exists before setContentView.
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        // Both values are already in pixels: 60dp and 350dp converted for the current density.
        int iconWidthDp = DensityUtils.dpToPx(getContext(), 60);
        int minHeightDp = DensityUtils.dpToPx(getContext(), 350);

        String dimsMsg = StringDecoder2.decode(new byte[]{}, 10) + minHeightDp +
                StringDecoder.decode(new byte[]{}, 167) + screenWidth +
                StringDecoder2.decode(new byte[]{}, 161) + screenHeight;

        // Logs the 350dp height in pixels together with the screen width and height, to help trace
        // the orientation branch below.
        Logger2.log(StringDecoder.decode(new byte[]{}, 148), dimsMsg);

        // Apply appropriate layout parameters based on orientation
        if (screenWidth > screenHeight) {
            // Landscape mode
            int centerPanelWidth = minHeightDp <= screenHeight ? minHeightDp : screenHeight;
            // In landscape the panel side is min(350dp, screen height). For example, at density 2
            // on a 2000x1080 screen, 350dp is 700px, so the panel is 700-120 = 580px wide and
            // 700-120-20 = 560px tall.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    centerPanelWidth - iconWidthDp,
                    centerPanelWidth - iconWidthDp - DensityUtils.dpToPx(getContext(), 10));
            params.bottomMargin = iconWidthDp * -1;
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            centerPanel.setLayoutParams(params);

            String layoutMsg = StringDecoder2.decode(new byte[]{}, 116) + centerPanelWidth;
            // Logs the computed landscape panel size.
            Logger2.log(StringDecoder2.decode(new byte[]{}, 239), layoutMsg);

            String panelHeightMsg = StringDecoder2.decode(new byte[]{}, 64) + iconWidthDp;
            Logger2.log(StringDecoder.decode(new byte[]{}, 120), panelHeightMsg);

            // Configure bottom image params for landscape
            int imgWidth = DensityUtils.dpToPx(getContext(), 70);
            // In the same example the image is 700 - 2*140 = 420px wide and 120px tall. It sits
            // above centerPanel, and its -34dp bottom margin pulls it down so it overlaps the
            // panel's top edge.
            params = new RelativeLayout.LayoutParams(
                    centerPanelWidth - imgWidth * 2,
                    iconWidthDp);
            params.bottomMargin = DensityUtils.dpToPx(getContext(), -34);
            params.topMargin = DensityUtils.dpToPx(getContext(), 10);
            params.addRule(RelativeLayout.ABOVE, centerPanelId);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            bottomImage.setLayoutParams(params);

            // Place the close button to the right of the bottom image
            int closeSize = DensityUtils.dpToPx(getContext(), 40);
            params = new RelativeLayout.LayoutParams(closeSize, closeSize);
            // The close button is a 40dp square to the right of the image, 10dp from it and 18dp
            // down; in portrait it keeps its XML placement.
            params.addRule(RelativeLayout.RIGHT_OF, bottomImageId);
            params.leftMargin = DensityUtils.dpToPx(getContext(), 10);
            params.topMargin = DensityUtils.dpToPx(getContext(), 18);
            closeButton.setLayoutParams(params);

        } else {
            // Portrait mode
            int centerMargin = DensityUtils.dpToPx(getContext(), 30);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    minHeightDp);
            params.rightMargin = centerMargin;
            params.leftMargin = centerMargin;
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            centerPanel.setLayoutParams(params);

            // Configure bottom image params for portrait
            centerMargin = DensityUtils.dpToPx(getContext(), 70);
            params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    iconWidthDp);
            params.rightMargin = centerMargin;
            params.leftMargin = centerMargin;
            params.bottomMargin = DensityUtils.dpToPx(getContext(), -22);
            params.addRule(RelativeLayout.ABOVE, centerPanelId);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            bottomImage.setLayoutParams(params);
        }

        // Set up dialog window properties
        requestWindowFeature(Window.FEATURE_NO_TITLE); // Remove title bar

        // Set the content view using the specified layout resource
        setContentView(rootLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Configure window properties
        Window dialogWindow = getWindow();
        // Clearing the dim flag, setting the dim amount to zero and using a transparent background
        // at MATCH_PARENT lets the full-screen RelativeLayout do all the positioning over an
        // undimmed screen.
        if (dialogWindow != null) {
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); // No dimming behind the window
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0); // Remove padding
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // Transparent background
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); // Full screen
            dialogWindow.setDimAmount(0.0f); // Complete transparency for the dim background
        }
    }

    /**
     * Only positive values update the views. For example, 0.456 becomes (int)45.6 = 45, placed
     * between two decoded strings; zero or negative values change nothing. progressText and
     * progressIcon are assigned only by the fallback layout.
     */
    public void setProgress(float pro) {
        if (pro > 0) {
            progressText.setText(StringDecoder2.decode(new byte[]{}, 161) + (int) (100 * pro) + StringDecoder.decode(new byte[]{}, 32));
            progressText.setVisibility(View.VISIBLE);
            progressIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a two-option layout: the positive and negative buttons only choose the left or right
     * option, and submitIcon fires the listener for the current choice. In landscape it shrinks
     * the titles and fixes the panel width. The window is made full-screen and dimmed by half.
     */
    public final void setupSelectableLayout(Context context, int amount, String order, int id)  {

        // Use the specified layout
        RelativeLayout rootLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(id, null);

        // Initialize components using resource IDs
        centerPanel = (LinearLayout) rootLayout.findViewById(getContext().getResources().getIdentifier(StringDecoder2.decode(new byte[]{}, 158), StringDecoder2.decode(new byte[]{}, 187), getContext().getPackageName()));
        messageText = (TextView) rootLayout.findViewById(getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 35), StringDecoder2.decode(new byte[]{}, 131), getContext().getPackageName()));
        amountText = (TextView) rootLayout.findViewById(getContext().getResources().getIdentifier(StringDecoder2.decode(new byte[]{}, 212), StringDecoder.decode(new byte[]{}, 10), getContext().getPackageName()));
        positiveButton = rootLayout.findViewById(getContext().getResources().getIdentifier(StringDecoder2.decode(new byte[]{}, 62), StringDecoder2.decode(new byte[]{}, 159), getContext().getPackageName()));
        negativeButton = rootLayout.findViewById(getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 168), StringDecoder.decode(new byte[]{}, 31), getContext().getPackageName()));
        closeButton = (ImageView) rootLayout.findViewById(getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 229), StringDecoder2.decode(new byte[]{}, 234), getContext().getPackageName()));
        // submitIcon is resolved only in this layout and gets its click handler unconditionally
        // below.
        submitIcon = (ImageView) rootLayout.findViewById(getContext().getResources().getIdentifier(StringDecoder2.decode(new byte[]{}, 78), StringDecoder2.decode(new byte[]{}, 199), getContext().getPackageName()));

        // Get resource IDs for backgrounds
        int checkedLayoutId = getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 74), StringDecoder.decode(new byte[]{}, 238), getContext().getPackageName());
        // These two background resources are swapped between the option panels. They are resolved
        // once and captured by the click handlers.
        int uncheckedLayoutId = getContext().getResources().getIdentifier(StringDecoder2.decode(new byte[]{}, 186), StringDecoder.decode(new byte[]{}, 76), getContext().getPackageName());

        // Layout initialization and background selection
        LinearLayout checkboxLeftLayout = (LinearLayout) rootLayout.findViewById(getContext().getResources().getIdentifier(StringDecoder2.decode(new byte[]{}, 17), StringDecoder2.decode(new byte[]{}, 19), getContext().getPackageName()));
        // Both panels are effectively final locals captured by the anonymous click handlers, so
        // they must not be reassigned in this method.
        LinearLayout checkboxRightLayout = (LinearLayout) rootLayout.findViewById(getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 251), StringDecoder.decode(new byte[]{}, 182), getContext().getPackageName()));
        // Initialize background based on current layout mode
        if (layoutMode == 0) {
            // In mode 0, first panel is selected by default
            firstSelected = true;
            // Mode 0 starts with the left option chosen.
            checkboxLeftLayout.setBackgroundResource(checkedLayoutId);
            checkboxRightLayout.setBackgroundResource(uncheckedLayoutId);
        } else if (layoutMode == 1) {
            // In mode 1, second panel is selected by default
            firstSelected = false;
            // Mode 1 starts with the right option chosen. Any other mode leaves firstSelected at
            // its current value and both panels with their inflated backgrounds.
            checkboxRightLayout.setBackgroundResource(checkedLayoutId);
            checkboxLeftLayout.setBackgroundResource(uncheckedLayoutId);
        }


        // Format and display amount if provided
        if (amount > 0) {
            DecimalFormat df = new DecimalFormat(StringDecoder.decode(new byte[]{}, 195));
            if (amountText != null) {
                // Same hundredths conversion as the classic layout; for example, 500 becomes 5.0
                // before the decoded pattern formats it, and the decoded prefix is then prepended.
                String amt = df.format((double) amount / 100);
                amountText.setText(StringDecoder.decode(new byte[]{}, 93) + amt);
            }
        }

        // Display order message if provided
        if (!TextUtils.isEmpty(order) && messageText != null) {
            messageText.setText(order);
            // Same single-line marquee setup as the classic layout, which needs focus to scroll.
            messageText.setHorizontallyScrolling(true);
            messageText.setMarqueeRepeatLimit(-1);
            messageText.setClickable(true);
            messageText.setFocusableInTouchMode(true);
            messageText.requestFocus();
            // Tapping the message requests focus again so the marquee can resume.
            messageText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Enable horizontal scrolling on click
                    messageText.setClickable(true);
                    messageText.setFocusableInTouchMode(true);
                    messageText.requestFocus();
                }
            });
        }

        // Close button dismisses the pop-up window
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Dismisses without calling either listener.
                dismiss();
            }
        });

        // Positive button selects the first option
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag and the backgrounds are updated together, so the highlighted panel
                // always matches what the submit icon will report.
                firstSelected = true;
                checkboxLeftLayout.setBackgroundResource(checkedLayoutId);
                checkboxRightLayout.setBackgroundResource(uncheckedLayoutId);
            }
        });

        // Negative button selects the second option
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the positive handler: it selects the right option and highlights that
                // panel.
                firstSelected = false;
                checkboxRightLayout.setBackgroundResource(checkedLayoutId);
                checkboxLeftLayout.setBackgroundResource(uncheckedLayoutId);
            }
        });

        // Handle submit icon click
        submitIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Log which panel is selected
                String selectedMsg = StringDecoder.decode(new byte[]{}, 147) + firstSelected;
                // Logs the current selection on every submit tap, before the listener runs.
                Logger2.print(StringDecoder2.decode(new byte[]{}, 211), selectedMsg);

                // Call the appropriate listener based on selection
                if (firstSelected) {
                    // The left option routes to positiveListener.
                    if (positiveListener != null) {
                        positiveListener.onClick(v);
                    }
                } else {
                    // The right option routes to negativeListener.
                    if (negativeListener != null) {
                        negativeListener.onClick(v);
                    }
                }
            }
        });

        // Get screen dimensions
        DisplayMetrics dm = new DisplayMetrics();
        // Display size in pixels, read the same way as in the classic layout.
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        int iconWidthDp = DensityUtils.dpToPx(getContext(), 60);
        int minHeightDp = DensityUtils.dpToPx(getContext(), 350);

        String dimsInfo = StringDecoder.decode(new byte[]{}, 153) + minHeightDp
                + StringDecoder.decode(new byte[]{}, 104) + screenHeight
                + StringDecoder.decode(new byte[]{}, 114) + screenWidth
                + StringDecoder.decode(new byte[]{}, 76) + iconWidthDp;
        // Logs the converted sizes and the screen size for the orientation branch below.
        Logger2.print(StringDecoder.decode(new byte[]{}, 212), dimsInfo);

        // Apply appropriate layout parameters based on orientation
        if (screenWidth > screenHeight) {
            // Landscape mode - Apply dialog main window parameters directly

            // Get text views for font size adjustment
            TextView title0TextView = (TextView) rootLayout.findViewById(getContext().getResources().getIdentifier(StringDecoder2.decode(new byte[]{}, 153), StringDecoder2.decode(new byte[]{}, 225), getContext().getPackageName()));
            // Both title views are optional; the font change happens only when both are found.
            TextView title1TextView = (TextView) rootLayout.findViewById(getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 133), StringDecoder2.decode(new byte[]{}, 168), getContext().getPackageName()));

            // setTextSize with a plain number uses sp units, so both titles drop to 12sp together
            // in landscape.
            if (title0TextView != null && title1TextView != null) {
                // Decrease font size for both titles
                title0TextView.setTextSize(12); // 12sp
                title1TextView.setTextSize(12); // 12sp

                Logger2.print(StringDecoder.decode(new byte[]{}, 49), StringDecoder.decode(new byte[]{}, 216));
            }

            // Calculate landscape mode dimensions: 70% of the screen height
            int centerWindowWidth = (int) (screenHeight * 0.7);

            // Minimum width of 280dp
            int minWidth = DensityUtils.dpToPx(getContext(), 280);
            // The value is 70% of the screen height, raised to at least 280dp. For example, a
            // 720px height gives 504px, which is below 560px (280dp at density 2), so it becomes
            // 560.
            if (centerWindowWidth < minWidth) {
                centerWindowWidth = minWidth;
            }

            // The panel itself gets a fixed 320dp width and wraps its height. In portrait no
            // override is applied and the XML sizing stays.
            int imgWidth = DensityUtils.dpToPx(getContext(), 320);

            String landscapeSize = StringDecoder2.decode(new byte[]{}, 240) + imgWidth + StringDecoder.decode(new byte[]{}, 99) + centerWindowWidth;
            // Logs the fixed panel width and the clamped 70% value.
            Logger2.print(StringDecoder.decode(new byte[]{}, 208), landscapeSize);

            // Apply to center panel
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    imgWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            // Centers the fixed-width panel in the full-screen root.
            centerPanel.setLayoutParams(params);
        }

        // Set up dialog window properties
        requestWindowFeature(Window.FEATURE_NO_TITLE); // Remove title bar

        // Set the content view using the specified layout resource
        setContentView(rootLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Configure window properties
        Window dialogWindow = getWindow();
        // Unlike the classic layout, this window hides the status bar and dims whatever lies
        // behind it.
        if (dialogWindow != null) {
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN |
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // Transparent background for the main window

            // Set main window to full screen
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // Semi-transparent backdrop
            dialogWindow.setDimAmount(0.5f); // Dim the backdrop by 50%
        }
    }

    /**
     * A null listener hides the button with GONE, so it takes no space; a non-null one shows it.
     * Call this only after setup has assigned negativeButton. In the selectable layout, hiding it
     * removes the way to pick the right option.
     */
    public void setNegativeListener(View.OnClickListener listener) {
        if (listener == null) {
            negativeButton.setVisibility(View.GONE);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
        }
        negativeListener = listener;
    }

    /**
     * Same contract for the positive button: null hides it and a listener shows it. In the
     * fallback layout this is the only way to show the positive button again after setup hides it.
     */
    public void setPositiveListener(View.OnClickListener listener) {
        if (listener == null) {
            positiveButton.setVisibility(View.GONE);
        } else {
            positiveButton.setVisibility(View.VISIBLE);
        }
        positiveListener = listener;
    }

    /**
     * Fallback used when neither layout resource exists. It centers a wrap-content window,
     * inflates a layout found by name and sets one label through a compiled R id. It then fills in
     * the price and product, stores the progress and title views and wires close, positive and
     * negative handlers. Both action buttons are then hidden.
     */
    public final void setupDefaultLayout(Context context, int amount, String order)  {

        final String packageName = context.getPackageName();

        // Center the window and wrap its content
        Window window1 = this.getWindow();
        WindowManager.LayoutParams lp1 = window1.getAttributes();
        window1.setGravity(Gravity.CENTER);
        lp1.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp1.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The window attributes are applied before any content is set, so the dialog wraps its
        // content and sits centered rather than filling the screen.
        window1.setAttributes(lp1);

        // Inflate the fallback layout
        int layoutId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 193), StringDecoder.decode(new byte[]{}, 171), context.getPackageName());
        ViewGroup layoutView = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null);
        // This label is found through a compiled R id instead of a name lookup.
        TextView tv = (TextView) layoutView.findViewById(R.id.txt_kfdh);
        tv.setText(StringDecoder2.decode(new byte[]{}, 8));
        // Dialog.findViewById searches the content view, so every lookup below depends on this
        // call coming first.
        setContentView(layoutView);

        // Set background drawable
        int backgroundResourceId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 1), StringDecoder.decode(new byte[]{}, 66), packageName);
        // Replaces the window background with a drawable resource found by name.
        getWindow().setBackgroundDrawableResource(backgroundResourceId);



        // Format and display amount if provided
        if (amount > 0) {
            DecimalFormat df = new DecimalFormat(StringDecoder.decode(new byte[]{}, 91));
            TextView priceTextView = (TextView) findViewById(context.getResources().getIdentifier(StringDecoder2.decode(new byte[]{}, 210), StringDecoder.decode(new byte[]{}, 103), packageName));
            if (priceTextView != null) {
                // Hundredths again: 250 becomes 2.5 before formatting, and a decoded suffix is
                // appended.
                String amt = df.format((double) amount / 100);
                priceTextView.setText(amt + StringDecoder2.decode(new byte[]{}, 70));
            }
        }


        // Display order message if provided
        if (order.length() > 0) {
            TextView productNameTextView = (TextView) findViewById(context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 245), StringDecoder2.decode(new byte[]{}, 189), packageName));
            // A missing product view is tolerated; the marquee setup is applied before the text is
            // set.
            if (productNameTextView != null) {
                productNameTextView.setHorizontallyScrolling(true);
                productNameTextView.setMarqueeRepeatLimit(-1);
                productNameTextView.setClickable(true);
                productNameTextView.setFocusableInTouchMode(true);
                productNameTextView.requestFocus();
                productNameTextView.setText(order);
            }
        }

        // Initialize progress components
        progressText = (TextView) findViewById(context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 114), StringDecoder.decode(new byte[]{}, 209), packageName));

        // The only place progressText and progressIcon are assigned, so setProgress works only
        // after this layout.
        progressIcon = (ImageView) findViewById(context.getResources().getIdentifier(StringDecoder2.decode(new byte[]{}, 151), StringDecoder2.decode(new byte[]{}, 248), packageName));

        // Handle the close button click
        ImageView closeButton = (ImageView) findViewById(context.getResources().getIdentifier(StringDecoder2.decode(new byte[]{}, 36), StringDecoder2.decode(new byte[]{}, 232), packageName));
        // A missing close button is tolerated here, unlike in the other two layouts.
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupDialog.this.dismiss();
                }
            });
        }

        // Handle the positive button click
        positiveButton = findViewById(context.getResources().getIdentifier(StringDecoder2.decode(new byte[]{}, 4), StringDecoder.decode(new byte[]{}, 216), packageName));
        // When the button exists, its handler forwards to positiveListener.
        if (positiveButton != null) {
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveListener != null) {
                        positiveListener.onClick(v);
                    }
                }
            });
        }

        // Hide the positive button
        positiveButton.setVisibility(View.GONE);

        // Handle the negative button click
        negativeButton = findViewById(context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 208), StringDecoder.decode(new byte[]{}, 84), packageName));
        if (negativeButton != null) {
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeListener != null) {
                        negativeListener.onClick(v);
                    }
                }
            });
        }

        // Both action buttons end up GONE, so the dialog shows neither until setPositiveListener
        // or setNegativeListener is called with a listener. After this, titleText is resolved,
        // which is the only assignment that setTitle depends on.
        negativeButton.setVisibility(View.GONE);

        // Initialize the title TextView
        titleText = (TextView) findViewById(context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 216), StringDecoder2.decode(new byte[]{}, 90), packageName));
    }


}
