/*
 * Stores a tenant-scoped link between a username and a TReport, allowing each username at most
 * once per report.
 */
package tallario.elements.reporting

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import grails.gorm.MultiTenant
import grails.gorm.annotation.Entity

@Entity
@JsonIgnoreProperties(['dirtyPropertyNames', 'errors', 'dirty', 'attached', 'version', 'properties', 'metaClass', 'tenantId', 'dbo', 'report'])
class TReportUser implements MultiTenant<TReportUser> {

    String username
    static belongsTo = [report: TReport]
    /**
     * Uniqueness is scoped by report, so one username may appear under several reports.
     */
    static constraints = {
        username unique: ['report']
    }

    static transients = ['reportId']


    TReport report

    String toString() {
        "tallario.elements.reporting.TReportUser : ${id?:'(unsaved)'}"
    }

    /**
     * Backs the transient reportId by reading the report association's id from GORM.
     */
    def getReportId() {
        getAssociationId('report')
    }
}
