#!/usr/bin/env bash
# Prints one integer for the statistics job (MonitoringJob runs "<SCRIPT_PATH>system_stat.sh cpu|mem
# <seconds>" and stores the last line it prints as CPU_USAGE or MEMORY_USED):
#   cpu <seconds>  CPU usage of this machine in percent, measured over <seconds> seconds
#   mem <seconds>  memory in use in percent (the seconds are accepted and not needed)
# Anything on standard error makes the job give up the run, so errors go there only on misuse.
set -eu

usage() { echo "usage: $0 cpu|mem <seconds>" >&2; exit 1; }
[ $# -ge 1 ] || usage
seconds=${2:-1}
case "$seconds" in ''|*[!0-9]*) usage ;; esac

cpu_times() {
	# total and idle (idle + iowait) jiffies from the first line of /proc/stat
	awk '/^cpu /{ t = 0; for (i = 2; i <= NF; i++) t += $i; print t, $5 + $6; exit }' /proc/stat
}

case "$1" in
cpu)
	read -r total1 idle1 < <(cpu_times)
	sleep "$seconds"
	read -r total2 idle2 < <(cpu_times)
	dt=$((total2 - total1))
	di=$((idle2 - idle1))
	if [ "$dt" -le 0 ]; then echo 0; else echo $(((100 * (dt - di)) / dt)); fi
	;;
mem)
	awk '/^MemTotal:/{ t = $2 } /^MemAvailable:/{ a = $2 } END { if (t > 0) print int(100 * (t - a) / t); else print 0 }' /proc/meminfo
	;;
*)
	usage
	;;
esac
