/*
 * Multi-tenant GORM entity holding a named report query, its connection source name and the users
 * linked to it.
 */
package tallario.elements.reporting

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import grails.gorm.MultiTenant
import grails.gorm.annotation.Entity

@Entity
@JsonIgnoreProperties(['dirtyPropertyNames','errors','dirty','attached','version','properties','metaClass',
		'tenantId', 'dbo'])
class TReport implements MultiTenant<TReport> {

	String name

	String connectionSourceName

	String query

	static hasMany = [
		users: TReportUser
	]

	static constraints = {
		query(size: 0..100000)
	}

	static transients = []

	String toString() {
		"tallario.elements.reporting.TReport : ${id ?: '(unsaved)'}"
	}
}
