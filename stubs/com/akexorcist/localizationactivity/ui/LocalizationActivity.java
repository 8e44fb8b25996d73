// Stand-in for the localization library's LocalizationActivity, which is not served here.
// BaseActivity calls none of its members (it sets its locale through Settings.LocaleManager), so
// this is an AppCompatActivity and nothing more.
package com.akexorcist.localizationactivity.ui;

import androidx.appcompat.app.AppCompatActivity;

public class LocalizationActivity extends AppCompatActivity {
}
