/*
 * Binds the act_feed_back layout. bind makes fifteen lookups with RequiredViews.find and passes
 * them, with the root, to a sixteen-parameter constructor. The constructor keeps eight of them:
 * the root, the button, the input field, the first three images, the radio group and the included
 * header. Each kept view also gets a second field name, such as btnGen and button or imc2 and
 * imageFirst. The two-argument inflate delegates to the three-argument one, which inflates and
 * then binds.
 */
package binding;

import static binding.RequiredViews.find;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.prilavio.grid.forinstagram.post.R;

public final class FormBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final Button btnGen;

    @NonNull
    public final EditText edFrom;

    @NonNull
    public final ImageView imc2;

    @NonNull
    public final ImageView imc3;

    @NonNull
    public final ImageView imc4;

    @NonNull
    public final RadioGroup radioGender;

    @NonNull
    public final ToolbarBinding toolbar;

    // The same views under the names ActFeedBack and FeedbackClickListener use.
    @NonNull
    public final Button button;

    @NonNull
    public final EditText input;

    @NonNull
    public final ImageView imageFirst;

    @NonNull
    public final ImageView imageSecond;

    @NonNull
    public final ImageView imageThird;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final ToolbarBinding header;

    /**
     * Parameter order maps layout ids to slots. radioSuggestion goes to femaleRadioButton,
     * markFirst to markThird go to imc5 to imc7, radioProblem goes to radioMale, and txtType,
     * txtDescription and txtScreenshots go to txtNam, txtName and txtSex.
     */
    public FormBinding(
            @NonNull RelativeLayout rootView,
            @NonNull Button btnGen,
            @NonNull EditText edFrom,
            @NonNull RadioButton femaleRadioButton,
            @NonNull ImageView imc2,
            @NonNull ImageView imc3,
            @NonNull ImageView imc4,
            @NonNull ImageView imc5,
            @NonNull ImageView imc6,
            @NonNull ImageView imc7,
            @NonNull RadioGroup radioGender,
            @NonNull RadioButton radioMale,
            @NonNull TextView txtNam,
            @NonNull TextView txtName,
            @NonNull TextView txtSex,
            @NonNull ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.btnGen = btnGen;
        this.edFrom = edFrom;
        this.imc2 = imc2;
        this.imc3 = imc3;
        this.imc4 = imc4;
        this.radioGender = radioGender;
        this.toolbar = toolbar;
        this.button = btnGen;
        this.input = edFrom;
        this.imageFirst = imc2;
        this.imageSecond = imc3;
        this.imageThird = imc4;
        this.radioGroup = radioGender;
        this.header = toolbar;
    }

    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated against parent but not attached by the inflater. addView below
        // does that, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.act_feed_back, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds the act_feed_back layout: the feedback form of ActFeedBack (its ActFeedBackBinding). */
    @NonNull
    public static FormBinding bind(@NonNull View rootView) {
        // Java evaluates the arguments left to right, so the lookups run in the listed order and
        // the header lookup comes last. The root must be a RelativeLayout, and the header must be
        // an include that ToolbarBinding.bind accepts, a LinearLayout holding top_toolbar.
        return new FormBinding((RelativeLayout) rootView, find(rootView, R.id.button), find(rootView, R.id.input),
                find(rootView, R.id.radioSuggestion), find(rootView, R.id.imageFirst),
                find(rootView, R.id.imageSecond), find(rootView, R.id.imageThird), find(rootView, R.id.markFirst),
                find(rootView, R.id.markSecond), find(rootView, R.id.markThird), find(rootView, R.id.radioGroup),
                find(rootView, R.id.radioProblem), find(rootView, R.id.txtType), find(rootView, R.id.txtDescription),
                find(rootView, R.id.txtScreenshots), ToolbarBinding.bind(find(rootView, R.id.header)));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
