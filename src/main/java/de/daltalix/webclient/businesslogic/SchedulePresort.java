/*
 * Orders imported disciplines so that disciplines sharing an external id are placed together.
 * Consecutive disciplines with the same competition id are first grouped into buckets in input
 * order. The buckets are then walked, and each discipline taken pulls in every discipline with its
 * id from all buckets, after first placing, recursively, the disciplines that precede those
 * matches within their bucket. The result is the list of discipline ids in that order.
 */
package de.daltalix.webclient.businesslogic;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SchedulePresort {

	/**
	 * One bucket holds a competition external id and its disciplines in input order. A
	 * CopyOnWriteArrayList is used because its iterators work on a snapshot, so entries can be
	 * removed during iteration without a ConcurrentModificationException.
	 */
	private static class SortWettkampf {
		private long extCSid;
		private List<CompetitionImportLogic.ImportedDiscipline> discs = new CopyOnWriteArrayList<>();

		public SortWettkampf(long wkExtCSid) {
			this.extCSid = wkExtCSid;
		}

		public long getExtCSid() {
			return extCSid;
		}

		public List<CompetitionImportLogic.ImportedDiscipline> getDiscs() {
			return discs;
		}
	}

	public static List<Integer> sortDiscForSWISchedule(List<CompetitionImportLogic.ImportedDiscipline> disciplines) {
		List<SortWettkampf> wks = createWkTree(disciplines);
		List<Integer> sortedDiscIds = new ArrayList<>();
		for (SortWettkampf wk : wks) {
			Iterator<CompetitionImportLogic.ImportedDiscipline> discIt = wk.getDiscs().iterator();
			while (discIt.hasNext()) {
				CompetitionImportLogic.ImportedDiscipline disc = discIt.next();
				// remove returns false for a discipline already placed by a recursive call, so
				// this loop places each discipline at most once.
				if (wk.getDiscs().remove(disc)) {
					addWithSameIdAndEarlier(sortedDiscIds, disc, wks);
				}
			}
		}
		return sortedDiscIds;
	}

	/**
	 * Example: buckets [x(e1), y(e2)] and [z(e3), w(e2)] place x first. Taking y then finds w with
	 * the same id; z precedes w in its bucket and is placed first, then y and w follow, giving x,
	 * z, y, w.
	 */
	private static void addWithSameIdAndEarlier(List<Integer> sortedDiscIds, CompetitionImportLogic.ImportedDiscipline currentDisc, List<SortWettkampf> wks) {
		List<Integer> sameLevelIds = new ArrayList<>();
		for (SortWettkampf wk : wks) {
			Iterator<CompetitionImportLogic.ImportedDiscipline> discIt = wk.getDiscs().iterator();
			List<CompetitionImportLogic.ImportedDiscipline> previousDiscs = new ArrayList<>();
			while (discIt.hasNext()) {
				CompetitionImportLogic.ImportedDiscipline disc = discIt.next();
				if (disc.getExtCSId() == currentDisc.getExtCSId()) {
					wk.getDiscs().remove(disc);
					sameLevelIds.add(disc.getId());
					for (CompetitionImportLogic.ImportedDiscipline pd : previousDiscs) {
						wk.getDiscs().remove(pd);
						addWithSameIdAndEarlier(sortedDiscIds, pd, wks);
					}
				} else {
					previousDiscs.add(disc);
				}
			}
		}
		sortedDiscIds.add(currentDisc.getId());
		for (Integer id : sameLevelIds) {
			sortedDiscIds.add(id);
		}

	}

	/**
	 * Only adjacent disciplines are grouped, so competition ids A, A, B, A give three buckets of
	 * sizes 2, 1 and 1.
	 */
	private static List<SortWettkampf> createWkTree(List<CompetitionImportLogic.ImportedDiscipline> disciplines) {
		List<SortWettkampf> wks = new ArrayList<>();
		SortWettkampf curwk = null;
		for (CompetitionImportLogic.ImportedDiscipline disc : disciplines) {
			if (curwk == null) {
				curwk = new SortWettkampf(disc.getWkExtCSid());
				wks.add(curwk);
			} else {
				if (curwk.getExtCSid() != disc.getWkExtCSid()) {
					curwk = new SortWettkampf(disc.getWkExtCSid());
					wks.add(curwk);
				}
			}
			curwk.getDiscs().add(disc);
		}
		return wks;
	}

}
