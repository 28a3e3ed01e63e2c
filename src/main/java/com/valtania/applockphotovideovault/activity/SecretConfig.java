/*
 * Lets the user pick a security question and save a hashed answer for it. Every spinner change
 * writes the selected index to the application object and shows the question text in questionView.
 * The save button reads answerField, rejects empty input with a toast, and otherwise stores the
 * hash of the text and closes the screen. showQuestionDialog offers a second picker with five
 * radio buttons, pre-checked from the same stored index. onCreate must run first, because it finds
 * the views that the other methods use.
 */
package com.valtania.applockphotovideovault.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.valtania.applockphotovideovault.AppLockApplication;
import com.valtania.applockphotovideovault.R;
import com.valtania.applockphotovideovault.service.ActivityCallback;
import com.valtania.applockphotovideovault.util.AnswerHasher;
import com.valtania.applockphotovideovault.util.Toaster;

import java.util.ArrayList;
import java.util.List;

import lib.async.task.TaskRunner;

public class SecretConfig extends BaseActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Assigned in onCreate and null until then. saveAnswer copes with a failed read by treating
     * the input as empty.
     */
    private EditText answerField = null;
    Dialog dialog;
    AppLockApplication app = AppLockApplication.getInstance();
    TextView questionView;
    /**
     * Nine question string resources, indexed 0 to 8.
     */
    public static final int[] passwordQuestionIds = {
            R.string.password_question_01,
            R.string.password_question_02,
            R.string.password_question_03,
            R.string.password_question_04,
            R.string.password_question_05,
            R.string.password_question_06,
            R.string.password_question_07,
            R.string.password_question_08,
            R.string.password_question_09,
    };

    /**
     * Any exception while reading the field leaves input null. TextUtils.isEmpty treats null like
     * an empty string, so both cases show the empty-answer toast and keep the screen open.
     */
    private void saveAnswer() {
        String input = null;

        try {
            input = this.answerField.getText().toString();
        }
        catch (Exception e) {}

        if (TextUtils.isEmpty(input))
            Toaster.show(R.string.password_answer_null_toast);
        else {
            // Only the hash of the answer is handed to the application object; this method does
            // not store the raw text.
            this.app.setSecretAnswer(AnswerHasher.hash(input));
            Toaster.show(R.string.password_answer_set_toast);
            // The screen closes only after a successful save.
            finish();
        }
    }

    /**
     * Each call builds a new Dialog and replaces the dialog field. The dialog has no title,
     * ignores touches outside it and has a red background.
     */
    public void showQuestionDialog() {
        dialog = new Dialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ColorDrawable dialogColor = new ColorDrawable(Color.RED);

        dialog.getWindow().setBackgroundDrawable(dialogColor);
        dialog.getWindow().setTitleColor(Color.BLACK);
        dialog.setContentView(R.layout.dialog_question);
        RadioButton question1 = dialog.findViewById(R.id.radio_question1);
        // Each radio button gets its own listener class, holding this activity and that button.
        question1.setOnCheckedChangeListener(new QuestionChecked1(this, question1));

        RadioButton question2 = dialog.findViewById(R.id.radio_question2);
        question2.setOnCheckedChangeListener(new QuestionChecked2(this, question2));

        RadioButton question3 = dialog.findViewById(R.id.radio_question3);
        question3.setOnCheckedChangeListener(new QuestionChecked3(this, question3));

        RadioButton question4 = dialog.findViewById(R.id.radio_question4);
        question4.setOnCheckedChangeListener(new QuestionChecked4(this, question4));

        RadioButton question5 = dialog.findViewById(R.id.radio_question5);
        question5.setOnCheckedChangeListener(new QuestionChecked5(this, question5));

        // Maps the stored index to a button. -1 (nothing stored yet) and 0 check the first button,
        // and 1 to 4 check buttons two to five. Any other value, such as 5 to 8 from the spinner,
        // leaves all five unchecked.
        int questionIndex = app.getSecretQuestionIndex();
        if (questionIndex == -1 || questionIndex == 0)
            question1.setChecked(true);
        else if (questionIndex == 1)
            question2.setChecked(true);
        else if (questionIndex == 2)
            question3.setChecked(true);
        else if (questionIndex == 3)
            question4.setChecked(true);
        else if (questionIndex == 4)
            question5.setChecked(true);
        dialog.show();
    }

    @Override
    public void onClickEvent(View view) {
        // The menu button closes the screen and the save button saves. super.onClickEvent still
        // runs for every view, even after finish().
        switch (view.getId()){
            case R.id.btn_menu:
                finish();
                break;
            case R.id.btn_save:
                saveAnswer();
                break;
        }
        super.onClickEvent(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secret_set);
        TaskRunner.execute(new ActivityCallback(this));
        this.answerField = findViewById(R.id.secretanswer);

        Spinner spinner=findViewById(R.id.spinner1);
        spinner.setOnItemSelectedListener(this);

        // The nine spinner entries are built here, so spinner positions 0 to 8 are the indexes
        // that onItemSelected stores.
        List<String> categories=new ArrayList<>();
        categories.add("What is your most memorable thing?");
        categories.add("What's the name of your favorite pet?");
        categories.add("Who is your girlfriend?");
        categories.add("What was your dream when you were a child?");
        categories.add("If you had a crush on someone of the same gender, who is she/he?");
        categories.add("What's the name of your favorite teacher in high school?");
        categories.add("Where would you like to visit when you were a child?");
        categories.add("If you could travel back in time, when would you like to go?");
        categories.add("Who is your boyfriend?");

        ArrayAdapter<String> dataAdapter=new ArrayAdapter<>(this,android.R.layout.simple_spinner_item,categories);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(dataAdapter);

        // questionView is found before the spinner selection is set, because onItemSelected writes
        // the chosen text into it.
        questionView = findViewById(R.id.wv_question);
        // Math.max turns the unset value -1 into 0, so a first visit starts on the first question;
        // a stored 3 selects the fourth entry.
        spinner.setSelection(Math.max(0, app.getSecretQuestionIndex()));
        QuestionWheel questionWheel = new QuestionWheel(this, getBaseContext());
        questionView.setOnClickListener(new QuestionClickListener(this));
        // None of the three helper instances is kept, so whatever they do happens in their
        // constructors.
        new SecretSetupHelperOne(this);
        new SecretSetupHelperTwo(this);
        new SecretSetupHelperThree(this);
        questionWheel.setItemResource(R.layout.item_wheel_setsecret);
        questionWheel.setItemTextResource(R.id.tv_text);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String item = parent.getItemAtPosition(position).toString();
       // With an ArrayAdapter the row id equals the position, so the cast id is the 0-based index
       // of the chosen question; picking the second entry stores 1.
       app.setSecretQuestionIndex((int)id);
        questionView.setText(item);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
