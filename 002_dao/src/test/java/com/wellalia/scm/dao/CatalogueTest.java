/*
 * Inserts a small grade, board and product catalogue with plain SQL. It then checks how
 * SubscriberDAO groups grades with boards, configuration ids and priced products, and which
 * scratch-card codes count as insured.
 */
package com.wellalia.scm.dao;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Statement;

import org.junit.jupiter.api.Test;

import com.wellalia.scm.beans.ActiveGradeBean;
import com.wellalia.scm.beans.SubscriberProductBean;

class CatalogueTest extends DaoTestBase {

	/**
	 * Random ids keep each test's rows apart from rows already in the shared tables. The grade id
	 * is reused as the board id.
	 */
	private final long grade = unique();
	private final long priced = unique();
	private final long free = unique();

	/**
	 * One product is priced at 99 with insurance type GOLD. The other costs 0 and has type NA.
	 * Both are mapped to the same grade.
	 */
	private void catalogue() throws Exception {
		try (Statement st = conn.createStatement()) {
			st.executeUpdate("insert into grade_master values (" + grade + ", 'Grade " + tag + "')");
			st.executeUpdate("insert into board_master values (" + grade + ", 'Board " + tag + "')");
			st.executeUpdate("insert into grade_board_mapping values (" + grade + ", " + grade + ")");
			st.executeUpdate("insert into product_configuration values (" + priced + ", 31, 'Year', 365, 99, 'GOLD'), ("
					+ free + ", 31, 'Trial', 7, 0, 'NA')");
			st.executeUpdate("insert into conf_grade_mapping values (" + priced + ", " + grade + "), (" + free + ", " + grade + ")");
		}
	}

	@Test
	void gradesWithBoardsConfIdsAndPricedProducts() throws Exception {
		catalogue();
		// Results are filtered to this test's grade because the tables hold other rows.
		ActiveGradeBean found = dao.getActiveGradesBoards(conn).stream()
				.filter(g -> g.getGradeId().equals(String.valueOf(grade))).findFirst().get();
		assertEquals("Grade " + tag, found.getGradeName());
		assertEquals("Board " + tag, found.getArrayListBoard().get(0).getBoardName());
		// Both configuration ids are listed in insertion order. Only the priced product appears in
		// the grade's product list, while getArrayProductDetails returns both.
		assertArrayEquals(new String[] { String.valueOf(priced), String.valueOf(free) }, found.getArrayConfIds());
		assertEquals(1, found.getArrayListProductBean().size());
		assertEquals("Year", found.getArrayListProductBean().get(0).getProduct_name());
		assertEquals(2, dao.getArrayProductDetails(conn).stream().filter(p -> p.getGrade().equals(String.valueOf(grade))).count());
	}

	@Test
	void insuredOnlyWithAnInsuranceType() throws Exception {
		catalogue();
		long id = register(tag).getSubscriberId();
		SubscriberProductBean gold = product(id, priced);
		SubscriberProductBean none = product(id, free);
		dao.addSubscriberProduct("register", gold, conn);
		dao.addSubscriberProduct("register", none, conn);
		try (Statement st = conn.createStatement()) {
			st.executeUpdate("insert into scratch_card_usage values (" + gold.getAccountId() + ", 'gold" + tag + "'), ("
					+ none.getAccountId() + ", 'none" + tag + "')");
		}
		// A code linked to the GOLD account counts as insured, and one linked to the NA account
		// does not.
		assertTrue(dao.isInsured("gold" + tag, conn));
		assertFalse(dao.isInsured("none" + tag, conn));
	}
}
