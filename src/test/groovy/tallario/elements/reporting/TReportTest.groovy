/*
 * Checks, over two tenant databases, that reports are stored per tenant, that the query allows
 * 100000 characters but not 100001, and that a username may repeat across reports but not within
 * one.
 */
package tallario.elements.reporting

import com.fasterxml.jackson.databind.ObjectMapper
import grails.gorm.multitenancy.Tenants

class TReportTest extends GroovyTestCase {

	def report(query = 'q') { new TReport(name: 'n', connectionSourceName: 'a', query: query) }

	void testReportsOfATenant() {
		Example.datastore('a', 'b')
		Tenants.withId('a') {
			assert report('x' * 100000).save()
			def saved = report().addToUsers(username: 'ann')
			assert "$saved" == "$TReport.name : (unsaved)"
			// The id is 2 because the long-query report saved first took id 1.
			assert "${saved.save()}" == "$TReport.name : 2"
			assert !new TReportUser(username: 'ann', report: saved).validate()
			assert new TReportUser(username: 'ann', report: report().save()).validate()
			assert report('x' * 100001).with { validate(); errors['query'].code } == 'size.toobig'
		}
		assert Tenants.withId('a') { new ObjectMapper().convertValue(TReport.get(2), Map) } == [name: 'n',
			connectionSourceName: 'a', query: 'q', id: 2, users: [[username: 'ann', id: 1, reportId: 2]]]
		assert Tenants.withId('b') { TReport.count() } == 0
		// Outside Tenants.withId no tenant is set, so even a count fails.
		assert shouldFail { TReport.count() } == 'No tenantId found'
	}
}
