/*
 * Starts an in-memory H2 database per tenant, then as tenant 'acme' saves a report built from the
 * script arguments and prints its JSON or its validation error codes.
 */
import com.fasterxml.jackson.databind.ObjectMapper
import grails.gorm.multitenancy.Tenants
import org.grails.orm.hibernate.HibernateDatastore
import tallario.elements.reporting.*

static datastore(String... tenants) {
	new HibernateDatastore(['grails.gorm.multiTenancy.mode': 'DATABASE', dataSources: tenants.collectEntries {
		// DB_CLOSE_DELAY=-1 keeps each in-memory database alive after its last connection closes.
		[it, [url: "jdbc:h2:mem:$it;DB_CLOSE_DELAY=-1", dbCreate: 'create-drop']]
	}], TReport, TReportUser)
}

datastore('acme')
Tenants.withId('acme') {
	def report = new TReport(name: args[0], connectionSourceName: 'acme', query: args[1])
	// Arguments from the third onward each become a user of the report.
	args.drop(2).each { report.addToUsers(username: it) }
	println report.save() ? new ObjectMapper().writeValueAsString(report) : report.errors.allErrors.code
}
