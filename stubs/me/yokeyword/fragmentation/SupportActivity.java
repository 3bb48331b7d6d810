// Stand-in for Fragmentation's SupportActivity (not served by any registry): an AppCompatActivity.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {
}
