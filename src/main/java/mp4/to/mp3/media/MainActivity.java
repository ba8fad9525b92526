/*
 * Runs the app's main screen. It attaches a license check, inflates the layout and binds the
 * widgets, then either asks for a runtime permission or goes straight to the setup logic. That
 * setup styles the button and clock, asks for storage access, starts a background thread and shows
 * an animated asset. A file picker launched from the floating button returns through
 * onActivityResult, which puts the chosen path in the text field and shows a preview dialog whose
 * OK button plays the file. Fields are reached through the static accessors at the end, and text
 * comes from a shared short table handed with three numbers to helper methods.
 */
package mp4.to.mp3.media;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Movie;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DigitalClock;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.InputStream;
import java.util.ArrayList;

import guard.license.check.LicenseCheck;

public class MainActivity extends AppCompatActivity {
 
	/**
	 * Shared table behind every text value in this class, reached only through keys(). In the
	 * calls shown, each call's first number plus its second equals the next call's first number,
	 * for example 36 + 35 = 71.
	 */
	private static final short ENCODED_STRINGS[] = {2441, 2438, 2444, 2458, 2439, 2433, 2444, 2502, 2433, 2438, 2460, 2445, 2438, 2460, 2502, 2441, 2443, 2460, 2433, 2439, 2438, 2502, 2479, 2477, 2492, 2487, 2475, 2471, 2470, 2492, 2477, 2470, 2492, 3116, 3113, 3116, 1074, 1085, 1079, 1057, 1084, 1082, 1079, 1149, 1082, 1085, 1063, 1078, 1085, 1063, 1149, 1078, 1067, 1063, 1057, 1074, 1149, 1042, 1055, 1055, 1052, 1028, 1036, 1054, 1030, 1055, 1031, 1050, 1027, 1055, 1046, 2594, 2631, 2631, 2609, 2609, 2609, 2609, 3174, 3189, 3189, 3189, 3189, 3189, 3189, 2658, 2673, 2673, 2673, 2673, 2567, 2567, 2711, 2692, 2692, 2802, 2802, 2692, 2692, 2997, 2983, 3031, 3024, 3024, 3024, 3024, 3024, 3024, 1559, 1536, 1540, 1650, 1650, 1650, 1650, 1650, 1650, 1458, 1441, 1441, 1495, 1495, 1490, 1490, 1425, 1522, 1523, 1409, 1534, 1415, 908, 918, 1423, 1438, 1433, 918, 1425, 1522, 1435, 1532, 918, -9333, -8557, -9334, -8637, -9334, -8626, 9395, 2158, 2145, 2155, 2173, 2144, 2150, 2155, 2081, 2172, 2154, 2171, 2171, 2150, 2145, 2152, 2172, 2081, 2114, 2126, 2113, 2126, 2120, 2122, 2128, 2126, 2143, 2143, 2128, 2126, 2115, 2115, 2128, 2121, 2118, 2115, 2122, 2140, 2128, 2126, 2124, 2124, 2122, 2140, 2140, 2128, 2143, 2122, 2141, 2114, 2118, 2140, 2140, 2118, 2112, 2113, 1831, 1846, 1844, 1852, 1846, 1840, 1842, 1901, 665, 737, 649, 668, 1272, 758, 658, 767, 745, 1272, 1139, 767, 668, 747, 669, 767, 757, 1272, 752, 767, 668, 656, 749, 656, 668, 1272, 668, 667, 668, 1272, 767, 668, 669, 668, 665, 767, 754, 1123, 1272, 755, 669, 1272, 767, 745, 756, 737, 1272, 668, 668, 754, 751, 752, 658, 666, 690, 747, 674, 684, 675, 3119, 3104, 3114, 3132, 3105, 3111, 3114, 3168, 3133, 3115, 3130, 3130, 3111, 3104, 3113, 3133, 3168, 3075, 3087, 3072, 3087, 3081, 3083, 3089, 3087, 3074, 3074, 3089, 3080, 3079, 3074, 3083, 3101, 3089, 3087, 3085, 3085, 3083, 3101, 3101, 3089, 3102, 3083, 3100, 3075, 3079, 3101, 3101, 3079, 3073, 3072, 1529, 1434, 1531, 1518, 1432, 1022, 1435, 1425, 1439, 1511, 1423, 1424, 1434, 1022, 1526, 1529, 1434, 1439, 1511, 1434, 1022, 9435, 2754, 2765, 2759, 2769, 2764, 2762, 2759, 2701, 2771, 2758, 2769, 2766, 2762, 2768, 2768, 2762, 2764, 2765, 2701, 2801, 2790, 2786, 2791, 2812, 2790, 2811, 2807, 2790, 2801, 2797, 2786, 2799, 2812, 2800, 2807, 2796, 2801, 2786, 2788, 2790, 2249, 2246, 2252, 2266, 2247, 2241, 2252, 2182, 2264, 2253, 2266, 2245, 2241, 2267, 2267, 2241, 2247, 2246, 2182, 2298, 2285, 2281, 2284, 2295, 2285, 2288, 2300, 2285, 2298, 2278, 2281, 2276, 2295, 2299, 2300, 2279, 2298, 2281, 2287, 2285, 722, 733, 727, 705, 732, 730, 727, 669, 707, 726, 705, 734, 730, 704, 704, 730, 732, 733, 669, 740, 737, 762, 743, 758, 748, 758, 747, 743, 758, 737, 765, 754, 767, 748, 736, 743, 764, 737, 754, 756, 758, 2687, 2672, 2682, 2668, 2673, 2679, 2682, 2608, 2670, 2683, 2668, 2675, 2679, 2669, 2669, 2679, 2673, 2672, 2608, 2643, 2655, 2640, 2655, 2649, 2651, 2625, 2651, 2630, 2634, 2651, 2636, 2640, 2655, 2642, 2625, 2637, 2634, 2641, 2636, 2655, 2649, 2651, 3123, 3152, 3127, 3108, 3164, 3154, 3123, 3134, 2612, 3123, 3152, 3117, 3123, 3131, 3166, 3133, 2612, 3153, 3163, 3157, 3117, 3141, 3162, 3152, 3133, 2612, 3132, 3123, 3152, 3157, 3117, 3152, 2612, 11537, 2951, 2992, 2992, 2989, 2992, 3064, 3042, 3068, 3015, 3010, 3031, 3010, 1318, 1309, 1304, 1293, 1304, 1012, 923, 1534, 1017, 1008, 1012, 916, 1017, 1007, 1534, 1017, 922, 927, 916, 1009, 916, 918, 3714, 3838, 3808, 3725, 3713, 3822, 2279, 3808, 3715, 3714, 3715, 3718, 2066, 2129, 2124, 2056, 2343, 2404, 2402, 2431, 1516, 1509, 1413, 1420, 1513, 1989, 1994, 1984, 2006, 1995, 1997, 1984, 1930, 2004, 1985, 2006, 1993, 1997, 2007, 2007, 1997, 1995, 1994, 1930, 2038, 2017, 2021, 2016, 2043, 2017, 2044, 2032, 2017, 2038, 2026, 2021, 2024, 2043, 2039, 2032, 2027, 2038, 2021, 2019, 2017, 781, 770, 776, 798, 771, 773, 776, 834, 796, 777, 798, 769, 773, 799, 799, 773, 771, 770, 834, 830, 809, 813, 808, 819, 809, 820, 824, 809, 830, 802, 813, 800, 819, 831, 824, 803, 830, 813, 811, 809};
	
	private AppBarLayout _app_bar;
	private CoordinatorLayout _coordinator;
	private Toolbar _toolbar;
	private FloatingActionButton _fab;
	private LinearLayout linear1;
	private LinearLayout linear2;
	private HorizontalScrollView hscroll1;
	private LinearLayout linear5;
	private TextView textview89;
	private EditText edittext1;
	private Button button1;
	private DigitalClock digitalclock1;
	private ImageView imageview1;
	private Button button2;
	
	private AlertDialog.Builder dialogBuilder;
	
	private String file_path = MediaHelper.emptyString();
	
	/**
	 * Request code for the file picker. As a final field with a constant initializer it is a
	 * constant expression, which lets it serve as a case label in onActivityResult.
	 */
	public final int REQ_CD_FP = 101;
	
	//Objects
	private MediaPlayer mediaPlayer;
	/**
	 * Built once per activity instance with an action taken from the table. initialize later sets
	 * its type and a boolean extra, and every picker launch reuses this same object.
	 */
	private Intent filePickIntent = new Intent(ConstantsA.decode(MainActivity.keys(), 0, 33, 2536));
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		// The license check is attached before super.onCreate, so it comes ahead of any layout or
		// widget setup.
		MainActivity.attachLicense(new LicenseCheck(this));
		super.onCreate(_savedInstanceState);
		// The layout id is rebuilt at runtime from constants and a salt. saltValue returns 0 when
		// its guard is not negative, and the id then depends on the constants alone.
		FeatureGateA.setContentViewId(this, 0x7f0bcabc ^ 0x79b ^ 0x1135 ^ MainActivity.saltValue(MediaHelper2.constantStringB()));
		// Widget binding runs only through initializeFrom, which skips it unless
		// ConstantsA.flagA() is positive. initializeLogic and the picker result both read the
		// fields set there.
		MainActivity.initializeFrom(this, _savedInstanceState);
		
		// Request code 1000 is the one onRequestPermissionsResult reacts to.
		if (FeatureGateA.checkSelfPermission(this, FeatureGateA.decodeChars(MainActivity.keys(), 599, 40, 1956)) == PackageManager.PERMISSION_DENIED) {
			ByteHelper.requestPermissions(this, new String[]{MediaHelper2.shortsToString(MainActivity.keys(), 639, 40, 876)}, 1000);
		}
		else {
			// When the permission is already held the setup runs at once. Otherwise it waits for
			// the result callback.
			MainActivity.runLogic(this);
		}
	}
	
	/**
	 * Binds the widget fields and wires the toolbar, the picker intent and the click listeners. It
	 * has to run before initializeLogic and before any picker result, since both read these fields
	 * through the accessors.
	 */
	private void initialize(Bundle _savedInstanceState) {
		// View ids are stored masked and resolved at runtime.
		_app_bar = (AppBarLayout) MediaHelper2.findView(this, 0x7f081c4c ^ 0x1D5F ^ MainActivity.saltValue(FeatureGateA.getStringD()) ^ MainActivity.saltValue(MediaHelper2.constantStringF()));
		_coordinator = (CoordinatorLayout) MediaHelper2.findView(this, 0x7f1299d0 ^ 0x2573 ^ 0x1E17 ^ 0x11FB ^ MainActivity.saltValue(MediaHelper2.constantStringE()));
		_toolbar = (Toolbar) MediaHelper2.findView(this, 0x7f12ae74 ^ 0x1D99 ^ 0x14A0 ^ MainActivity.saltValue(FeatureGateA.getStringF()));
		// The toolbar is read back through toolbarOf, so its field must be assigned on the line
		// above first. The support action bar is then given the home-as-up arrow.
		FeatureGateA.setActionBar(this, MainActivity.toolbarOf(this));
		MediaHelper2.setHomeAsUp(FeatureGateA.getSupportBar(this), true);
		FeatureGateA.setHomeEnabled(FeatureGateA.getSupportBar(this), true);

		// Navigation clicks on the toolbar go to a separate listener class that receives this
		// activity.
		ByteHelper.setToolbarNavigationClick(MainActivity.toolbarOf(this), new ToolbarNavigationListener(this));
		_fab = (FloatingActionButton) MediaHelper2.findView(this, 0x7f127854 ^ 0x95 ^ 0x95D ^ 0xA76 ^ MainActivity.saltValue(FeatureGateA.getStringE()) ^ MainActivity.saltValue(MediaHelper2.constantStringA()));
		linear1 = (LinearLayout) MediaHelper2.findView(this, 0x7f081116 ^ 0x7E4 ^ 0x1C0F ^ 0xA7F ^ MainActivity.saltValue(ByteHelper.thirdMarker()) ^ MainActivity.saltValue(MediaHelper.labelC()));
		linear2 = (LinearLayout) MediaHelper2.findView(this, 0x7f12b834 ^ 0x2A6 ^ 0x50B ^ MainActivity.saltValue(FeatureGateA.getStringC()));
		hscroll1 = (HorizontalScrollView) MediaHelper2.findView(this, 0x7f12e36f ^ 0x21AA ^ 0x1CCF ^ 0x1767 ^ MainActivity.saltValue(MediaHelper.labelB()));
		linear5 = (LinearLayout) MediaHelper2.findView(this, 0x7f126c2f ^ 0x2B4 ^ MainActivity.saltValue(ByteHelper.firstMarker()) ^ MainActivity.saltValue(MediaHelper2.constantStringC()));
		textview89 = (TextView) MediaHelper2.findView(this, 0x7f080268 ^ 0xC0A ^ 0xF10 ^ MainActivity.saltValue(MediaHelper.labelA()) ^ MainActivity.saltValue(FeatureGateA.getLabelA()));
		edittext1 = (EditText) MediaHelper2.findView(this, 0x7f12b9a7 ^ 0x82E ^ 0xD0B ^ 0xE9E ^ MainActivity.saltValue(MediaHelper2.constantStringG()));
		button1 = (Button) MediaHelper2.findView(this, 0x7f12cc36 ^ 0x1D41 ^ 0x71C ^ 0x17C2 ^ MainActivity.saltValue(FeatureGateA.getStringB()));
		digitalclock1 = (DigitalClock) MediaHelper2.findView(this, 0x7f081bc7 ^ 0x1BAA ^ 0x1450 ^ MainActivity.saltValue(ByteHelper.secondMarker()) ^ MainActivity.saltValue(ByteHelper.fourthMarker()));
		imageview1 = (ImageView) MediaHelper2.findView(this, 0x7f12cc03 ^ 0xEF1 ^ MainActivity.saltValue(MediaHelper2.constantStringD()));
		button2 = (Button) MediaHelper2.findView(this, 0x7f12802b ^ 0x230A ^ 0x1B90 ^ 0x1745 ^ MainActivity.saltValue(FeatureGateA.getStringD()));
		
		
		// The picker intent is completed here rather than where the field is created: it gets a
		// type from the table and a boolean extra set to true.
		FeatureGateA.setIntentType(MainActivity.filePickIntentOf(this), FeatureGateA.decodeChars(MainActivity.keys(), 33, 3, 3078));
		ByteHelper.putExtraFlag(MainActivity.filePickIntentOf(this), ConstantsA.decode(MainActivity.keys(), 36, 35, 1107), true);
		dialogBuilder = new AlertDialog.Builder(this);
		
		// Both button clicks are handled by separate listener classes that each receive this
		// activity.
		MediaHelper.setOnClick(MainActivity.button1Of(this), new Button1ClickListener(this));
		
		MediaHelper.setOnClick(MainActivity.button2Of(this), new Button2ClickListener(this));
		
		MediaHelper2.setOnClickListener(MainActivity.fabOf(this), new View.OnClickListener() {
			public void onClick(View _view) {
				// Launches the picker with REQ_CD_FP, so its result arrives in the REQ_CD_FP case
				// of onActivityResult.
				startActivityForResult(MainActivity.filePickIntentOf(MainActivity.this), MainActivity.this.REQ_CD_FP);
			}
		});
	}
	
	/**
	 * Styles the first button and the clock, then checks storage access in a way that depends on
	 * the SDK level. After that it starts a background thread and loads an animated asset into
	 * imageview1.
	 */
	private void initializeLogic() {
		GradientDrawable buttonBackground = new GradientDrawable();
		ByteHelper.setDrawableCornerRadius(buttonBackground,20);
		// Each ColorStateList pairs a not-pressed state with the pressed state. The first parsed
		// color shows at rest and the second while the button is held, and the fill and the
		// width-5 stroke each get their own pair.
		MediaHelper2.setDrawableColor(buttonBackground,new ColorStateList(new int[][]{new int[]{-android.R.attr.state_pressed},new int[]{android.R.attr.state_pressed}},new int[]{MediaHelper2.parseColor(ByteHelper.decodeShorts(MainActivity.keys(), 71, 7, 2561)),MediaHelper2.parseColor(ConstantsA.decode(MainActivity.keys(), 78, 7, 3141))}));
		ByteHelper.setDrawableStroke(buttonBackground,5,new ColorStateList(new int[][]{new int[]{-android.R.attr.state_pressed},new int[]{android.R.attr.state_pressed}},new int[]{MediaHelper2.parseColor(ByteHelper.decodeShorts(MainActivity.keys(), 85, 7, 2625)),MediaHelper2.parseColor(FeatureGateA.decodeChars(MainActivity.keys(), 92, 7, 2740))}));
		FeatureGateA.setButtonBackground(MainActivity.button1Of(this), buttonBackground);
		// The clock gets its own drawable: a single fill color, corner radius 25 and a stroke of
		// width 2, plus text size 24, padding and a shadow.
		GradientDrawable clockBackground = new GradientDrawable();
		FeatureGateA.setGradientColor(clockBackground, MediaHelper2.parseColor(FeatureGateA.decodeChars(MainActivity.keys(), 99, 9, 2966)));
		ByteHelper.setDrawableCornerRadius(clockBackground,25);
		MediaHelper.setStroke(clockBackground,2, MediaHelper2.parseColor(ByteHelper.decodeShorts(MainActivity.keys(), 108, 9, 1588)));
		ByteHelper.setClockBackground(MainActivity.digitalClockOf(this), clockBackground);
		MediaHelper2.setTextSize(MainActivity.digitalClockOf(this), 24);
		MediaHelper.setPadding(MainActivity.digitalClockOf(this), 25, 12, 25, 12);
		MediaHelper2.setShadow(MainActivity.digitalClockOf(this), 8, 0, 0, MediaHelper2.parseColor(ByteHelper.decodeShorts(MainActivity.keys(), 117, 7, 1425)));
		FeatureGateA.showToast(FeatureGateA.getAppContext(this), ByteHelper.decodeShorts(MainActivity.keys(), 124, 24, 950));
		// From API 30 (VERSION_CODES.R) on, access is checked with the external storage manager
		// test. Older versions take the runtime permission path below.
		if (ByteHelper.sdkVersion() >= Build.VERSION_CODES.R) {
			if (!MediaHelper2.isExternalStorageManager()) {
				try
				 {
					// The settings intent carries a URI built from a prefix followed by this app's
					// package name. If starting it throws, the catch starts a second intent that
					// has no data.
					ByteHelper.startActivityIntent(this, new Intent(MediaHelper2.shortsToString(MainActivity.keys(), 148, 55, 2063), MediaHelper2.parseUri(FeatureGateA.builderToString(ByteHelper.appendString(new StringBuilder(ByteHelper.decodeShorts(MainActivity.keys(), 203, 8, 1879)), FeatureGateA.getPackageNameOf(this))))));
					FeatureGateA.showToast(FeatureGateA.getAppContext(this), FeatureGateA.decodeChars(MainActivity.keys(), 211, 54, 1240));
				}
				catch (Exception e)
				 {
					ByteHelper.startActivityIntent(this, new Intent(ConstantsA.decode(MainActivity.keys(), 270, 51, 3150)));
				}
			}
			else {
				FeatureGateA.showToast(FeatureGateA.getAppContext(this), ByteHelper.decodeShorts(MainActivity.keys(), 321, 22, 990));
			}
		}
		else {
			// Request code 123 is not the one onRequestPermissionsResult acts on, so the answer to
			// this three-permission request only reaches the superclass handler.
			if (MediaHelper2.checkPermission(this, ConstantsA.decode(MainActivity.keys(), 343, 40, 2723)) != PackageManager.PERMISSION_GRANTED) {
				ByteHelper.requestActivityPermissions(this, new String[]{MediaHelper2.shortsToString(MainActivity.keys(), 383, 40, 2216), ConstantsA.decode(MainActivity.keys(), 423, 41, 691), ByteHelper.decodeShorts(MainActivity.keys(), 464, 42, 2590)}, 123);
			}
			else {
				FeatureGateA.showToast(FeatureGateA.getAppContext(this), MediaHelper2.shortsToString(MainActivity.keys(), 506, 34, 2580));
			}
		}
		// The background task starts after the permission branch, whichever way that went, and
		// runs on its own thread with a reference to this activity.
		MediaHelper2.startThread( new Thread(new BackgroundTask(this)));
		
		try{
			// Any failure while opening or decoding the GIF asset ends in the catch. The frame
			// task is then never posted and a toast shows the exception message.
			InputStream inputStream = ByteHelper.openAsset(MediaHelper.getAssets(this), FeatureGateA.decodeChars(MainActivity.keys(), 265, 5, 709));
			final Movie movie = FeatureGateA.decodeMovie(inputStream);
			// The asset stream is closed right after the Movie is decoded, before the drawable is
			// built from the decoded Movie.
			MediaHelper.closeStream(inputStream);
			MovieDrawable movieDrawable = new MovieDrawable(this,movie);
			MediaHelper2.setImageDrawable(MainActivity.imageView1Of(this),movieDrawable);
		}
		catch(Exception e){
			// The long toast text is a prefix from the table followed by the exception's message.
			MediaHelper2.showToast(FeatureGateA.makeToast(FeatureGateA.getAppContext(this),FeatureGateA.builderToString(ByteHelper.appendString(new StringBuilder(MediaHelper2.shortsToString(MainActivity.keys(), 540, 7, 3010)),MediaHelper.getExceptionMessage(e))), Toast.LENGTH_LONG));
		}
	}
	
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
		
		// This block and the switch below are checked independently, so a result with code 100
		// never reaches the REQ_CD_FP case.
		if (_requestCode == 100 && _resultCode == Activity.RESULT_OK && _data != null) {
			// A content URI is turned into a path by querying a single column and reading the
			// first row. If the query or the read throws, the catch falls back to the URI's own
			// path.
			Uri uri = MediaHelper2.intentData(_data);
			String path = MediaHelper.emptyString();
			try {
				String[] projection = {ConstantsA.decode(MainActivity.keys(), 547, 5, 2979)}; 
				Cursor cursor = MediaHelper2.query(FeatureGateA.getResolver(this), uri, projection, null, null, null);
				if (cursor != null) {
					try {
						int columnIndex = FeatureGateA.getColumnIndex(cursor,ByteHelper.decodeShorts(MainActivity.keys(), 552, 5, 1401));
						ByteHelper.moveCursorToFirst(cursor);
						path = FeatureGateA.getCursorString(cursor, columnIndex);
					} finally {
						// The cursor is closed in finally, so it is released even when reading the
						// column fails.
						ByteHelper.closeCursor(cursor);
					}
				}
			}
			catch (Exception e) {
				path = ByteHelper.uriPath(uri);
			}
			// A null or empty path leaves the text field unchanged and shows no toast.
			if (path != null && !MediaHelper.isEmptyString(path)) {
				MediaHelper2.setEditText(MainActivity.editText1Of(this), path);
				
				MediaHelper2.showToast(FeatureGateA.makeToast(FeatureGateA.getAppContext(this),ByteHelper.decodeShorts(MainActivity.keys(), 557, 17, 1502), Toast.LENGTH_SHORT));
			}
		}
		
		switch (_requestCode) {
			case REQ_CD_FP:
			if (_resultCode == Activity.RESULT_OK) {
				ArrayList<String> _filePath = new ArrayList<>();
				if (_data != null) {
					// A multi-selection arrives as clip data with one item per file, while a
					// single selection comes only as the intent's data URI. Each URI is converted
					// to a path in selection order.
					if (ByteHelper.clipDataOf(_data) != null) {
						for (int _index = 0; _index < (ByteHelper.clipItemCount(ByteHelper.clipDataOf(_data))); _index++) {
							ClipData.Item _item = MediaHelper.getItemAt(ByteHelper.clipDataOf(_data), _index);
							FeatureGateA.addToList(_filePath, FeatureGateA.convertUriToPath(FeatureGateA.getAppContext(this),MediaHelper.getUri(_item)));
						}
					}
					else {
						FeatureGateA.addToList(_filePath, FeatureGateA.convertUriToPath(FeatureGateA.getAppContext(this),MediaHelper2.intentData(_data)));
					}
				}
				// Only the first converted path goes on to the text field, the preview and
				// playback.
				String selectedPath = (String) ByteHelper.listGet(_filePath, 0);
				
				MediaHelper2.setEditText(MainActivity.editText1Of(this), selectedPath);
				
				// --- بداية النافذة العائمة لعرض الصورة ---
				AlertDialog.Builder dialog = new AlertDialog.Builder(this);
				MediaHelper.setTitle(dialog, MediaHelper2.shortsToString(MainActivity.keys(), 574, 12, 2247));
				
				// صنع الحاوية وتصميمها
				LinearLayout layout = new LinearLayout(this);
				MediaHelper2.setOrientation(layout, LinearLayout.VERTICAL);
				FeatureGateA.setLinearPadding(layout, 30, 30, 30, 30);
				ByteHelper.setLayoutGravity(layout, Gravity.CENTER);
				
				// صنع الصورة وعرضها
				ImageView iv = new ImageView(this);
				// The preview image is fixed at 500 by 500. The path text sits below it because
				// the layout is vertical and the views are added in this order.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(500, 500);
				MediaHelper2.setLayoutParams(iv, params);
				TextView tv = new TextView(this);
				FeatureGateA.setTextValue(tv, selectedPath);
				MediaHelper2.addView(layout, iv);
				MediaHelper2.addView(layout, tv);
				
				MediaHelper2.setDialogView(dialog, layout);
				
				try {
					// The path's ending is compared with the two video extensions. Paths that
					// match neither are decoded directly as an image file.
					if (!MediaHelper2.endsWith(selectedPath, FeatureGateA.decodeChars(MainActivity.keys(), 586, 4, 2108)) &&
					!MediaHelper2.endsWith(selectedPath, ConstantsA.decode(MainActivity.keys(), 590, 4, 2313))) {
						FeatureGateA.setImageBitmap(iv, FeatureGateA.decodeBitmapFile(selectedPath));
					} else {
						MediaMetadataRetriever mmr = new MediaMetadataRetriever();
						try {
							MediaHelper2.setDataSource(mmr, selectedPath);
							// One second into the clip, in microseconds.
							FeatureGateA.setImageBitmap(iv, ByteHelper.frameAtTime(mmr, 1000000));
						} finally {
							// The retriever is released in finally, so it is freed even when
							// setting the source or grabbing the frame throws.
							mmr.release();
						}
					}
				} catch (Exception e) {
					// Any decoding failure, for an image or a video, leaves a stock gallery icon
					// in the preview instead.
					ByteHelper.setImageRes(iv, android.R.drawable.ic_menu_gallery);
				}
				
				MediaHelper2.setPositiveButton(dialog, MediaHelper2.shortsToString(MainActivity.keys(), 594, 5, 966), new AlertDialog.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int w) {
						// عند الضغط على موافق يشغّل الملف المختار ثم يغلق النافذة
						if (selectedPath != null) {
							// MediaPlayer.create returns null when it cannot prepare the file, and
							// playback is then skipped. Otherwise the player releases itself on
							// completion and is never kept in a field.
							MediaPlayer mp = MediaPlayer.create(MainActivity.this, Uri.parse(selectedPath));
							if (mp != null) {
								mp.setOnCompletionListener(MediaPlayer::release);
								mp.start();
							}
						}
						// The dialog is dismissed whether or not playback started.
						d.dismiss();
					}
				});
				
				ByteHelper.showDialog(dialog);
				// --- نهاية النافذة العائمة ---
			}
			break;
			default:
			break;
		}
	}
	
	
	@Override
	public void onRequestPermissionsResult(int _requestCode, String[] _permissions, int[] _grantResults) {
		super.onRequestPermissionsResult(_requestCode, _permissions, _grantResults);
		
		// Only code 1000, the one onCreate uses, leads to the setup. The grant results are not
		// read, so the setup runs whatever they say.
		if (_requestCode == 1000){
			MainActivity.runLogic(this);
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Each onStart replaces the field with a new player. onStop pauses and releases the one
		// currently held.
		mediaPlayer = MediaHelper2.createMediaPlayer(FeatureGateA.getAppContext(this), R.raw.homepage_music);
		// The new player is started through the accessor, which returns the field only when
		// ByteHelper.guardInt() is zero or below.
		ByteHelper.startPlayer(MainActivity.mediaPlayerOf(this));
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Pause comes before release. After release this player object is not used again, because
		// the next onStart assigns a new one.
		ByteHelper.pausePlayer(MainActivity.mediaPlayerOf(this));
		MainActivity.mediaPlayerOf(this).release();
	}
	
	/**
	 * Returns the shared table when MediaHelper.guardValue() is zero or below, and null otherwise.
	 * Every text lookup in the class goes through it.
	 */
	public static short[] keys(){ return MediaHelper.guardValue() <=0? ENCODED_STRINGS:null; }
	/**
	 * Each field accessor below returns its field or null based on the sign of a helper flag. The
	 * tests differ (>0, >=0, <0, <=0), so a flag of exactly 0 yields the field from some accessors
	 * and null from others.
	 */
	public static TextView textView89Of(Object o){ return ConstantsA.flagA() >=0? ((MainActivity)o).textview89:null; }
	public static Button button1Of(Object o){ return MediaHelper.guardValue() <0? ((MainActivity)o).button1:null; }
	public static ImageView imageView1Of(Object o){ return ByteHelper.guardInt() <0? ((MainActivity)o).imageview1:null; }
	/**
	 * Casts the second argument to Bundle and runs initialize only when ConstantsA.flagA() is
	 * positive.
	 */
	public static void initializeFrom(Object o, Object arg0){ if(ConstantsA.flagA() >0) ((MainActivity)o).initialize((Bundle) arg0); }
	public static Toolbar toolbarOf(Object o){ return FeatureGateA.flagC() >0? ((MainActivity)o)._toolbar:null; }
	public static Button button2Of(Object o){ return FeatureGateA.flagC() >=0? ((MainActivity)o).button2:null; }
	public static FloatingActionButton fabOf(Object o){ return ConstantsA.flagA() >0? ((MainActivity)o)._fab:null; }
	public static Intent filePickIntentOf(Object o){ return ConstantsA.flagA() >=0? ((MainActivity)o).filePickIntent:null; }
	public static EditText editText1Of(Object o){ return ConstantsA.flagA() >0? ((MainActivity)o).edittext1:null; }
	public static LinearLayout linearOf1(Object o){ return FeatureGateA.flagC() >=0? ((MainActivity)o).linear1:null; }
	/**
	 * Returns MediaHelper.hashOf(o) when ByteHelper.guardInt() is negative, otherwise 0. A salt of
	 * 0 leaves the other XOR terms of an id unchanged, since x ^ 0 = x.
	 */
	public static int saltValue(Object o){ return ByteHelper.guardInt() <0? MediaHelper.hashOf(o):0; }
	public static DigitalClock digitalClockOf(Object o){ return ConstantsA.flagA() >=0? ((MainActivity)o).digitalclock1:null; }
	/**
	 * Runs initializeLogic only when ConstantsA.flagA() is positive. Both onCreate and the
	 * permission callback reach the setup only this way.
	 */
	public static void runLogic(Object o){ if(ConstantsA.flagA() >0) ((MainActivity)o).initializeLogic(); }
	public static MediaPlayer mediaPlayerOf(Object o){ return ByteHelper.guardInt() <=0? ((MainActivity)o).mediaPlayer:null; }
	/**
	 * Casts its argument to LicenseCheck and calls attach only when FeatureGateA.flagC() is
	 * positive.
	 */
	public static void attachLicense(Object o){ if(FeatureGateA.flagC() >0) ((LicenseCheck)o).attach(); }
}
