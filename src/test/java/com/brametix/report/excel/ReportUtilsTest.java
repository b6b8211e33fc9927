/*
 * Checks ReportUtils.getReportCount against rows in the temporary database. It tests that each
 * entity kind selects only its files, even with apostrophes in names, paths and list values. It
 * also tests how part number, cover, actor, release date and studio split files among Sync,
 * NotSync_HasPartNo and NotSync_NoPartNo for each media type.
 */
package com.brametix.report.excel;

import static com.brametix.report.excel.ReportContentType.NotSync_HasPartNo;
import static com.brametix.report.excel.ReportContentType.NotSync_NoPartNo;
import static com.brametix.report.excel.ReportContentType.Sync;
import static com.brametix.report.excel.ReportUtils.getReportCount;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.brametix.entity.CategoryEntity;
import com.brametix.entity.EntEntity;
import com.brametix.entity.MyFileFolder;
import com.brametix.entity.SeriesEntity;
import com.brametix.entity.StudioEntity;
import com.brametix.model.type.MediaType;

import org.junit.jupiter.api.Test;

class ReportUtilsTest extends ReportTestData {
	@Test
	void choosesTheFilesOfTheEntityEvenWithAQuoteInItsName() throws Exception {
		byte[] cover = png();
		// Puts an apostrophe in the actor, studio, series label and folder path so each filter is
		// tried with a quote.
		insert("filePath", "/a", "mediaType", "Movie", "partNo", "P-1", "cover", cover, "entName", "[\"Kim\",\"O'Neil\"]",
				"maker", "Studio's", "category", "[\"Drama\"]", "label", "Series's", "dirPath", "/movies/o'clock/a");
		// Near misses: Kimberly must not match actor Kim and Drama2 must not match category Drama,
		// while this row's myTag holds Drama.
		insert("filePath", "/b", "mediaType", "Movie", "partNo", "P-2", "cover", cover, "entName", "[\"Kimberly\"]",
				"maker", "Other", "category", "[\"Drama2\"]", "myTag", "[\"Drama\"]", "dirPath", "/other");
		insert("filePath", "/c", "mediaType", "Movie", "partNo", "P-3", "cover", cover, "entName", "[\"Lee\"]", "myTag", "[\"Drama\"]");
		// Adult, so the Movie counts ignore it despite Kim and Studio's.
		insert("filePath", "/d", "mediaType", "Adult", "partNo", "P-4", "cover", cover, "entName", "[\"Kim\"]", "maker", "Studio's");

		assertEquals(3, getReportCount(MediaType.Movie, null, Sync));
		assertEquals(1, getReportCount(MediaType.Movie, new EntEntity("Kim"), Sync));
		assertEquals(1, getReportCount(MediaType.Movie, new EntEntity("O'Neil"), Sync));
		assertEquals(1, getReportCount(MediaType.Movie, new StudioEntity("Studio's"), Sync));
		assertEquals(1, getReportCount(MediaType.Movie, new CategoryEntity("Drama", false), Sync));
		// As a tag, Drama matches the myTag lists of /b and /c, while as a category it matched
		// only the category list of /a.
		assertEquals(2, getReportCount(MediaType.Movie, new CategoryEntity("Drama", true), Sync));
		assertEquals(1, getReportCount(MediaType.Movie, new SeriesEntity("Series's"), Sync));
		// The folder matches /a, whose dirPath /movies/o'clock/a lies under it.
		assertEquals(1, getReportCount(MediaType.Movie, new MyFileFolder("/movies/o'clock"), Sync));
	}

	@Test
	void syncedFilesOfMediaOtherThanAdultNeedAnActorOrAReleaseDate() throws Exception {
		byte[] cover = png();
		insert("filePath", "/actor", "mediaType", "Movie", "partNo", "P-1", "cover", cover, "entName", "[\"Kim\"]");
		insert("filePath", "/released", "mediaType", "Movie", "partNo", "P-2", "cover", cover, "releasedDate", "2020-01-01");
		insert("filePath", "/studioOnly", "mediaType", "Movie", "partNo", "P-3", "cover", cover, "maker", "Studio");
		insert("filePath", "/noCover", "mediaType", "Movie", "partNo", "P-4", "entName", "[\"Kim\"]");
		insert("filePath", "/noPart", "mediaType", "Movie", "entName", "[\"Kim\"]");

		// Sync takes /actor and /released; /studioOnly and /noCover have a part number but are not
		// synced; /noPart is the one without a part number.
		assertEquals(2, getReportCount(MediaType.Movie, null, Sync));
		assertEquals(2, getReportCount(MediaType.Movie, null, NotSync_HasPartNo));
		assertEquals(1, getReportCount(MediaType.Movie, null, NotSync_NoPartNo));
	}

	@Test
	void syncedAdultFilesNeedAStudio() throws Exception {
		byte[] cover = png();
		insert("filePath", "/studio", "mediaType", "Adult", "partNo", "P-1", "cover", cover, "maker", "Studio");
		insert("filePath", "/actorOnly", "mediaType", "Adult", "partNo", "P-2", "cover", cover, "entName", "[\"Kim\"]");
		insert("filePath", "/noCover", "mediaType", "Adult", "partNo", "P-3", "maker", "Studio");
		insert("filePath", "/noPart", "mediaType", "Adult", "cover", cover);
		insert("filePath", "/noPartNoCover", "mediaType", "Adult", "maker", "Studio");

		// For Adult only /studio is synced; /actorOnly and /noCover fall to NotSync_HasPartNo, and
		// both rows without a part number go to NotSync_NoPartNo whether or not they have a cover.
		assertEquals(1, getReportCount(MediaType.Adult, null, Sync));
		assertEquals(2, getReportCount(MediaType.Adult, null, NotSync_HasPartNo));
		assertEquals(2, getReportCount(MediaType.Adult, null, NotSync_NoPartNo));
	}
}
