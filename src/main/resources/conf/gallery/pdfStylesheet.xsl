<?xml version="1.0" encoding="UTF-8"?>
<!--
	Turns one exported report (the <coverpage> XML that ReportExportParsing writes from
	ReportExportInputParameters) into XSL-FO for FOP: a header with the logo and the product name,
	the report title, its parameters (subtitles), creator, date and description, the chart images,
	the summary table, and "Page N of M" in the footer. ReportExportParsing looks this file up by
	name in the GALLERY_DESTINATION_PATH folder.
-->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:fo="http://www.w3.org/1999/XSL/Format">
	<xsl:output method="xml" indent="yes"/>

	<xsl:template match="/coverpage">
		<fo:root font-family="Helvetica" font-size="10pt">
			<fo:layout-master-set>
				<fo:simple-page-master master-name="report" page-height="29.7cm" page-width="21cm" margin="1.5cm">
					<fo:region-body margin-top="2cm" margin-bottom="1.5cm"/>
					<fo:region-before extent="1.8cm"/>
					<fo:region-after extent="1cm"/>
				</fo:simple-page-master>
			</fo:layout-master-set>
			<fo:page-sequence master-reference="report">
				<fo:static-content flow-name="xsl-region-before">
					<fo:block border-bottom="0.5pt solid #888888" padding-bottom="2pt">
						<xsl:if test="reportData/@logoEnabled = 'true' and string(logoImagePath) != ''">
							<fo:external-graphic src="url('{logoImagePath}')" content-height="1.2cm" padding-right="6pt"/>
						</xsl:if>
						<fo:inline font-size="12pt" font-weight="bold"><xsl:value-of select="productName"/></fo:inline>
					</fo:block>
				</fo:static-content>
				<fo:static-content flow-name="xsl-region-after">
					<fo:block text-align="end" font-size="8pt">
						<xsl:value-of select="pageLabel"/><xsl:text> </xsl:text><fo:page-number/>
						<xsl:value-of select="ofLabel"/><fo:page-number-citation ref-id="report-end"/>
					</fo:block>
				</fo:static-content>
				<fo:flow flow-name="xsl-region-body">
					<xsl:apply-templates select="reportData"/>
					<fo:block id="report-end"/>
				</fo:flow>
			</fo:page-sequence>
		</fo:root>
	</xsl:template>

	<xsl:template match="reportData">
		<fo:block font-size="16pt" font-weight="bold" space-after="6pt"><xsl:value-of select="@reportname"/></fo:block>
		<xsl:if test="subtitle">
			<fo:block font-weight="bold" space-before="4pt"><xsl:value-of select="/coverpage/reportParamLabel"/></fo:block>
			<xsl:for-each select="subtitle">
				<fo:block font-size="9pt"><xsl:value-of select="."/></fo:block>
			</xsl:for-each>
		</xsl:if>
		<xsl:if test="string(@creatorname) != ''">
			<fo:block space-before="4pt"><xsl:value-of select="/coverpage/createdByLabel"/><xsl:text> </xsl:text><xsl:value-of select="@creatorname"/></fo:block>
		</xsl:if>
		<fo:block space-before="2pt"><xsl:value-of select="@creationdate"/></fo:block>
		<xsl:if test="string(@description) != ''">
			<fo:block space-before="4pt"><xsl:value-of select="/coverpage/description"/>: <xsl:value-of select="@description"/></fo:block>
		</xsl:if>
		<xsl:for-each select="chartImageLocation[string(.) != '']">
			<fo:block space-before="8pt" text-align="center">
				<fo:external-graphic src="url('{.}')" content-width="scale-to-fit" width="100%" scaling="uniform"/>
			</fo:block>
		</xsl:for-each>
		<xsl:apply-templates select="reportTable[headerLabels]"/>
	</xsl:template>

	<xsl:template match="reportTable">
		<fo:table table-layout="fixed" width="100%" space-before="10pt" font-size="8pt" border="0.5pt solid #888888">
			<fo:table-header background-color="#DDDDDD" font-weight="bold">
				<fo:table-row>
					<xsl:for-each select="headerLabels">
						<fo:table-cell border="0.5pt solid #888888" padding="2pt"><fo:block><xsl:value-of select="."/></fo:block></fo:table-cell>
					</xsl:for-each>
				</fo:table-row>
			</fo:table-header>
			<fo:table-body>
				<xsl:for-each select="rows">
					<fo:table-row>
						<xsl:for-each select="values">
							<fo:table-cell border="0.5pt solid #888888" padding="2pt"><fo:block><xsl:value-of select="."/></fo:block></fo:table-cell>
						</xsl:for-each>
					</fo:table-row>
				</xsl:for-each>
				<xsl:if test="not(rows)">
					<fo:table-row><fo:table-cell><fo:block/></fo:table-cell></fo:table-row>
				</xsl:if>
			</fo:table-body>
		</fo:table>
	</xsl:template>
</xsl:stylesheet>
