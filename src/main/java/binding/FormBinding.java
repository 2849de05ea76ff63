package binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the form layout; fields are final and assigned once, so each one keeps the view
 * passed in.
 */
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

    /**
     * Arguments are matched by position only. Several neighbours share a type (the ImageViews, the
     * TextViews, the RadioButtons), so a swapped pair still compiles and binds the wrong view.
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
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
