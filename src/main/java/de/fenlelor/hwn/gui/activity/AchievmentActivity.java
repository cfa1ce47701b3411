/*
 * Builds the achievement overview list. onResume assembles ten stamp cards, each from a helper
 * that loads achievement definitions into the shared AchievementLogic on first use. A helper then
 * either puts icons on a stored card and hands it to AchievementLogic, or wraps it in a new card
 * filled from the checkpoints in AppState.stations and the visits in AppState.session. The
 * resulting array becomes the list adapter, and tapping a card opens AchievmentDetailActivity with
 * that card as an extra. The helpers share static AppState, so data one helper loads may be read
 * by a helper called later.
 */
package de.fenlelor.hwn.gui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import de.fenlelor.apputils.util.ActivityUtils;
import de.fenlelor.hwn.R;
import de.fenlelor.hwn.adapter.AchievementAdapter;
import de.fenlelor.hwn.constants.Settings;
import de.fenlelor.hwn.exception.WrappedException;
import de.fenlelor.hwn.logic.AchievementLogic;
import de.fenlelor.hwn.logic.CommonLogic;
import de.fenlelor.hwn.logic.PlaceLogic;
import de.fenlelor.hwn.model.Checkpoint;
import de.fenlelor.hwn.model.ExtendedStampCard;
import de.fenlelor.hwn.model.RequiredStampCard;
import de.fenlelor.hwn.model.RequiredStampCardOther;
import de.fenlelor.hwn.model.SecondaryStampCard;
import de.fenlelor.hwn.model.StampCard;
import de.fenlelor.hwn.util.AppState;

import java.util.HashMap;
import java.util.Iterator;

public class AchievmentActivity extends BaseListActivity {

	/**
	 * Created in onCreate and kept for the activity's life, so definitions loaded by the first
	 * helper are reused by later helpers and by later resumes; every card helper indexes into its
	 * achievements list.
	 */
	private AchievementLogic dataManager = null;

	@Override
	public final void refreshLayout() {
		this.setContentView(R.layout.activity_achievments);
		this.setTitle(R.string.title_activity_overview);
		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item, AppState.getFilterList(this));
		spinnerArrayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/*
		 * acquire data manager for GUI and associated business logic.
		 */
		this.dataManager = new AchievementLogic();
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position,
			long id) {
		super.onListItemClick(l, v, position, id);
		// Items are the cards handed to AchievementAdapter in onResume; any item that is not a
		// StampCard is ignored.
		Object clickedItem = this.getListAdapter().getItem(position);
		if (clickedItem instanceof StampCard) {
			StampCard entry = (StampCard) clickedItem;
			HashMap<String, Object> extras = new HashMap<String, Object>();
			// AchievmentDetailActivity reads the card back with getSerializableExtra under this
			// same key.
			extras.put(Settings.entryKey, entry);
			ActivityUtils.startActivityWithExtrasFade(this, AchievmentDetailActivity.class,
					extras);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.refreshLayout();
		/*
		 * initialize data loading when activity is resumed.
		 */
		try {
			
			// Java evaluates initializer elements left to right, so getHwn loads AppState.session
			// if needed before getHwnHighTech, getHwnNadel and getHwnTischnadel call isVisited on
			// it. This order is also the order the cards appear in the list.
			StampCard[] achievementList = { 
					getHwnSpace(this.dataManager),
					getHwnReveier(this.dataManager),
					getHwnRavens(this.dataManager),
					getHwnHwninger(this.dataManager),
					getHwnSammler(this.dataManager),
					getHwn(this.dataManager),
					getHwnSpaziergaenger(this.dataManager),
					getHwnHighTech(this.dataManager),
					getHwnNadel(this.dataManager),
					getHwnTischnadel(this.dataManager)
					};
			
			
			setListAdapter(new AchievementAdapter(this, achievementList));
		} catch (WrappedException e) {
			// If any helper throws, no new adapter is set and the list keeps whatever adapter it
			// had before.
			e.printStackTrace();
		}
		// sendet refresh am baum
		if (getListView() != null) {
			getListView().invalidateViews();
		}
	}
	
	/**
	 * Get HWN Hightech.
	 * 
	 * @param logic
	 * @return
	 */
	private StampCard getHwnHighTech(final AchievementLogic logic) throws WrappedException {
		// Definitions are loaded only while the list is empty; get(10) below requires at least 11
		// loaded entries or it throws.
		if (logic.achievements.isEmpty()) {
			logic.loadAchievements(this);
		}
		// load checkpoints if not yet available
		if (AppState.stations == null) {
			new PlaceLogic().loadPlaces(this);
		}
		final StampCard base = (StampCard) logic.achievements.get(10);
		// A new ExtendedStampCard built from the stored definition is filled on every call, so
		// each resume collects the hexe checkpoints again.
		final ExtendedStampCard entry = new ExtendedStampCard( base );
		entry.setIconRes(R.drawable.hwn_10_90px);
		entry.setActiveIconRes(R.drawable.hwn_10_on);
		entry.setInactiveIconRes(R.drawable.hwn_10_off);
		// Set only when the checkpoints numbered 069 and 140 are found among the hexe checkpoints.
		boolean hasReq1 = false;
		boolean hasReq2 = false;
		// Only hexe checkpoints are added. The card is complete when both 069 and 140 are
		// among them and at least 11 of its checkpoints are stamped; 069 and 140 present with 10
		// stamped is not complete.
		for (Iterator<Checkpoint> iterator = AppState.stations.values()
				.iterator(); iterator.hasNext();) {
			Checkpoint record = iterator.next();
			boolean isStamped = AppState.session.isVisited(
					record.getNumber());
			// checking if required stamp is located at Chechpoint
			if (record.isHexe()) {
				// checking if stamp 069 is available
				if (record.getNumber().equals("069")) {
					hasReq1 = true;
				}
				// checking if stamp 140 is available
				if (record.getNumber().equals("140")) {
					hasReq2 = true;
				}
				// adding stamp to collection
				entry.addCheckpoint(record);
				// set staming state
				entry.setStampState(record.getNumber(),
						isStamped);
			}
		}
		// if required stamps are available and 11 checkpoints are stamped
		if (hasReq1 && hasReq2
				&& entry.getStamped() >= 11) {
			entry.setComplete(true);
		}
		// Orders the collected checkpoints with sort mode 0 before the card goes to the adapter.
		CommonLogic.sortRecords(entry.getCheckpoints(), 0);
		return entry;
	}

	private StampCard getHwnTischnadel(
			final AchievementLogic logic) throws WrappedException {
		if (logic.achievements.isEmpty()) {
			logic.loadAchievements(this);
		}
		// load checkpoints if not yet available
		if (AppState.stations == null) {
			new PlaceLogic().loadPlaces(this);
		}

		// Index 12 of the loaded definitions, wrapped in a new RequiredStampCardOther that is
		// filled from the grenze checkpoints below.
		final StampCard base = (StampCard) logic.achievements.get(12);
		final RequiredStampCardOther entry = new RequiredStampCardOther( base );
		entry.setIconRes(R.drawable.hwn_12_90px);
		entry.setActiveIconRes(R.drawable.hwn_12_on);
		entry.setInactiveIconRes(R.drawable.hwn_12_off);
		for (Iterator<Checkpoint> iterator = AppState.stations.values()
				.iterator(); iterator.hasNext();) {
			Checkpoint record = iterator.next();
			boolean isStamped = AppState.session.isVisited(
					record.getNumber());
			// Only grenze checkpoints belong to this card.
			if(record.isGrenze()) {				
				entry.addCheckpoint(record);
				entry.setStampState(record.getNumber(),
						isStamped);
			}
		}
		// Complete when every collected checkpoint is stamped; with no grenze checkpoints 0 equals
		// 0 and the card is complete.
		if (entry.getStamped() == (entry
				.getCheckpoints().size()))
			entry.setComplete(true);
		// Same sort mode 0 as the other checkpoint-based cards.
		CommonLogic.sortRecords(entry.getCheckpoints(), 0);
		return entry;
	}

	private StampCard getHwnNadel(final AchievementLogic logic) throws WrappedException {
		if (logic.achievements.isEmpty()) {
			logic.loadAchievements(this);
		}
		// load checkpoints if not yet available
		if (AppState.stations == null) {
			new PlaceLogic().loadPlaces(this);
		}
		
		// Index 11 of the loaded definitions, wrapped in a new RequiredStampCard that holds only
		// goethe checkpoints.
		final StampCard base = (StampCard) logic.achievements.get(11);
		final RequiredStampCard entry = new RequiredStampCard( base );
		entry.setIconRes(R.drawable.hwn_11_90px);
		entry.setActiveIconRes(R.drawable.hwn_11_on);
		entry.setInactiveIconRes(R.drawable.hwn_11_off);
		for (Iterator<Checkpoint> iterator = AppState.stations.values()
				.iterator(); iterator.hasNext();) {
			Checkpoint record = iterator.next();
			boolean isStamped = AppState.session.isVisited(
					record.getNumber());
			// Only goethe checkpoints belong to this card.
			if(record.isGoethe()) {				
				entry.addCheckpoint(record);
				entry.setStampState(record.getNumber(),
						isStamped);
			}
		}
		// Complete when every goethe checkpoint is stamped: 4 of 4 completes, 3 of 4 does not, and
		// with none collected 0 equals 0, so the card is complete.
		if (entry.getStamped() == (entry
				.getCheckpoints().size()))
			entry.setComplete(true);
		CommonLogic.sortRecords(entry.getCheckpoints(),  0);
		return entry;
	}

	private StampCard getHwn(
			final AchievementLogic logic) throws WrappedException {
		if (logic.achievements.isEmpty()) {
			logic.loadAchievements(this);
		}
		// load checkpoints if not yet available
		if (AppState.stations == null) {
			new PlaceLogic().loadPlaces(this);
		}
		// load session if not yet available
		if (AppState.session == null) {
			// This is the only helper that loads visits when AppState.session is null; the
			// loadVisits call is made on the class, not on the logic instance.
			AchievementLogic.loadVisits(this);
		}
		
		// Index 5, wrapped in a new SecondaryStampCard whose checkpoint list holds only steiger
		// checkpoints. Worked example: a stored total of 100 with 8 steiger checkpoints is reduced
		// to 92. With 50 visits, of which entry.countStamped() gives 5, the shown stamped count
		// becomes 45. The card completes only when the count from countStamped() equals all 8
		// steiger checkpoints and visits minus that count reach the reduced total.
		final StampCard base = (StampCard) logic.achievements.get(5);
		final SecondaryStampCard entry = new SecondaryStampCard( base );
		entry.setIconRes(R.drawable.hwn_05_90px);
		entry.setActiveIconRes(R.drawable.hwn_05_on);
		entry.setInactiveIconRes(R.drawable.hwn_05_off);
		for (Iterator<Checkpoint> iterator = AppState.stations.values()
				.iterator(); iterator.hasNext();) {
			Checkpoint record = iterator.next();
			boolean isStamped = AppState.session.isVisited(
					record.getNumber());
			// Collects the checkpoints whose record is flagged steiger; their shown state still
			// comes from the session.
			if (record.isSteiger()) {
				entry.addCheckpoint(record);
				entry.setStampState(record.getNumber(),
						isStamped);
			}
		}
		// reduce to availbale stamps
		entry.setTotal(entry.getTotal() - entry.getCheckpoints().size());
		// set visual Count
		entry.setStamped(AppState.session.countVisited() - entry.countStamped());
		// if visual Count is equal to available and equal total
		if (entry.countStamped() == entry.getCheckpoints().size()
				&& (AppState.session.countVisited() - entry.countStamped()) >= entry
						.getTotal())
			entry.setComplete(true);
		// Sorted with mode 0 after the counts are set.
		CommonLogic.sortRecords(entry.getCheckpoints(), 0);
		return entry;
	}

	private StampCard getHwnSpaziergaenger(
			final AchievementLogic logic) throws WrappedException {
		// This card comes whole from getAchievementWithIcons on the activity's dataManager; no
		// index is read and no icons are set here.
		final StampCard entry = this.dataManager.getAchievementWithIcons(this);
		return entry;
	}

	private StampCard getHwnSammler(
			final AchievementLogic logic) throws WrappedException {
		if (logic.achievements.isEmpty()) {
			logic.loadAchievements(this);
		}
		// Icons are set on the object stored in logic.achievements itself, so the same object is
		// updated on every resume; it is then passed to logic.checkAchievement with this activity.
		final StampCard entry = (StampCard) logic.achievements.get(4);
		entry.setIconRes(R.drawable.hwn_04_90px);
		entry.setActiveIconRes(R.drawable.hwn_04_on);
		entry.setInactiveIconRes(R.drawable.hwn_04_off);
		logic.checkAchievement(this, entry);
		return entry;
	}

	private StampCard getHwnHwninger(
			final AchievementLogic logic) throws WrappedException {
		if (logic.achievements.isEmpty()) {
			logic.loadAchievements(this);
		}
		// Same in-place pattern as getHwnSammler, for the definition at index 3.
		final StampCard entry = (StampCard) logic.achievements.get(3);
		entry.setIconRes(R.drawable.hwn_03_90px);
		entry.setActiveIconRes(R.drawable.hwn_03_on);
		entry.setInactiveIconRes(R.drawable.hwn_03_off);
		logic.checkAchievement(this, entry);
		return entry;
	}

	private StampCard getHwnReveier(
			final AchievementLogic logic) throws WrappedException {
		if (logic.achievements.isEmpty()) {
			logic.loadAchievements(this);
		}
		// Same in-place pattern as getHwnSammler, for the definition at index 1.
		final StampCard entry = (StampCard) logic.achievements.get(1);
		entry.setIconRes(R.drawable.hwn_01_90px);
		entry.setActiveIconRes(R.drawable.hwn_01_on);
		entry.setInactiveIconRes(R.drawable.hwn_01_off);
		logic.checkAchievement(this, entry);
		return entry;
	}

	private StampCard getHwnSpace(
			final AchievementLogic logic) throws WrappedException {
		if (logic.achievements.isEmpty()) {
			logic.loadAchievements(this);
		}
		// Same in-place pattern as getHwnSammler; this card is listed first in onResume.
		final StampCard entry = (StampCard) logic.achievements.get(7);
		entry.setIconRes(R.drawable.hwn_07_90px);
		entry.setActiveIconRes(R.drawable.hwn_07_on);
		entry.setInactiveIconRes(R.drawable.hwn_07_off);
		logic.checkAchievement(this, entry);
		return entry;
	}

	private StampCard getHwnRavens(
			final AchievementLogic logic) throws WrappedException {
		if (logic.achievements.isEmpty()) {
			logic.loadAchievements(this);
		}
		// Same in-place pattern as getHwnSammler, for the definition at index 2.
		final StampCard entry = (StampCard) logic.achievements
				.get(2);
		entry.setIconRes(R.drawable.hwn_02_90px);
		entry.setActiveIconRes(R.drawable.hwn_02_on);
		entry.setInactiveIconRes(R.drawable.hwn_02_off);
		logic.checkAchievement(this, entry);
		return entry;
	}
}
