package navigation;

import com.google.android.material.navigation.NavigationView;

/**
 * Listener for the main screen's navigation drawer items.
 */
public interface ItemSelectedListener extends NavigationView.OnNavigationItemSelectedListener {
}
